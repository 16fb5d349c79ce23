// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:googlepay): GooglePayConfiguration.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount

class GooglePayConfiguration(
    val amount: Amount,
    val isBillingAddressRequired: Boolean = false,
)
