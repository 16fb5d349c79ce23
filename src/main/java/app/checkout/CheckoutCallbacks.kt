package app.checkout

import auth.AuthorizationListener
import com.app.tgtg.model.remote.order.AuthorizationPayload

// Callbacks of the payment screens under the names their observers use.

/** The legacy payment screen as the biometric and Google Pay callbacks see it. */
typealias FetchOrderCoroutine = CheckoutFragment

/** Biometric prompt callback of the legacy payment screen (variant 0). */
typealias BiometricCallback = PaymentAuthCallback

/** Biometric prompt callback of the new payment screen (variant 1). */
typealias BiometricAuthCallback = PaymentAuthCallback

/** Google Pay availability callback of the new payment screen (mode 3). */
typealias GooglePayAvailabilityCallback = PaymentAvailabilityCallback

/** A legacy payment form was submitted: the payment is authorized with what it submitted. */
class PaymentCallback(private val fragment: CheckoutFragment, private val variant: Int) : AuthorizationListener {
    override fun onAuthorization(payload: AuthorizationPayload) {
        fragment.clearErrors()
        fragment.authorizePayment(payload)
    }
}

/** The OK button of the payment screen's error dialog: the payment screen closes. */
class DialogAction(private val fragment: PaymentFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}

/**
 * The answer to "pay faster next time" after a card payment: 0 saves the card for biometric
 * payment, 1 skips; either way the paid order opens.
 */
class OrderCallback(
    private val fragment: PaymentFragment,
    private val paymentId: String,
    private val ordinal: Int,
) : () -> Unit {
    override fun invoke() {
        if (ordinal == 0) {
            fragment.paymentViewModel.saveBiometrics(paymentId)
        }
        val orderId = fragment.orderViewModel.orderId
        if (orderId != null) fragment.completeOrder(orderId) else fragment.showError()
    }
}
