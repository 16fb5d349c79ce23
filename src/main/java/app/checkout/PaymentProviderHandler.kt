package app.checkout

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Follows the payment provider's side of a running payment (Adyen action, Satispay): the method
 * paid with and the last provider action, which the screen resumes when the user comes back.
 */
class PaymentProviderHandler(
    val paymentMethods: PaymentMethods,
    provider: PaymentProvider? = null,
    action: Action? = null,
) {
    var provider: PaymentProvider? = provider ?: paymentMethods.paymentProvider
        private set
    var action: Action? = action
        private set

    /** The provider sent a new action for the payment. */
    fun updatePayment(provider: PaymentProvider, action: Action?) {
        this.provider = provider
        this.action = action
    }
}

/** The presenter of a payment screen: [update] shows the screen's current state. */
class PaymentPresenter(private val render: () -> Unit) {
    fun update() = render()
}
