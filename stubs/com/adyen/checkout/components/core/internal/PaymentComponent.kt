// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): PaymentComponent,
// a payment form (card, BCMC, iDEAL, MB WAY, BLIK, Cash App Pay, Google Pay). The stand-in has no
// real form and never submits by itself: a payment stays unpaid unless a test calls [submit].
package com.adyen.checkout.components.core.internal

import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod

open class PaymentComponent(
    val paymentMethod: PaymentMethod,
    private val callback: ComponentCallback<PaymentComponentState>?,
) {
    /** Test hook: acts as if the shopper filled in the form and pressed pay. */
    fun submit(encryptedData: String, storePaymentMethod: Boolean = false) {
        callback?.onSubmit(PaymentComponentState(paymentMethod.type, encryptedData, true, storePaymentMethod))
    }
}
