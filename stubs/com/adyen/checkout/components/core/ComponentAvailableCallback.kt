// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core):
// ComponentAvailableCallback, told whether a payment method can be used on this device.
package com.adyen.checkout.components.core

fun interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
