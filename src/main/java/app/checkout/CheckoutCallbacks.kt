package app.checkout

import auth.AuthorizationListener
import com.app.tgtg.model.remote.order.AuthorizationPayload

// Callbacks of the payment screens.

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
