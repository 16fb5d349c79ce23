// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): Amount, a currency
// code and a value in minor units.
package com.adyen.checkout.components.core

class Amount(
    var currency: String? = null,
    var value: Long = 0L,
) : ModelObject()
