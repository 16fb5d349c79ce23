// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): ComponentCallback
// (the shopper submitted a component) and PaymentComponentState (what was submitted).
package com.adyen.checkout.components.core

interface ComponentCallback<T : PaymentComponentState> {
    fun onSubmit(state: T)
    fun onError(componentError: ComponentError) {}
}

/** The data a component submits: the encrypted details the backend forwards to Adyen. */
open class PaymentComponentState(
    val paymentMethodType: String?,
    val encryptedData: String?,
    val isValid: Boolean,
    val storePaymentMethod: Boolean = false,
)

class ComponentError(val exception: Exception)
