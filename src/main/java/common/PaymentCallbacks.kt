package common

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** What the SeltaRia payment flow asks of the screen that hosts it. */
interface PaymentCallbacks {
    /** Passes a payment action (3DS2, redirect, Satispay...) on to the open payment fragment. */
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)

    /** Closes the open payment fragment. */
    fun dismissPaymentFragment()
}
