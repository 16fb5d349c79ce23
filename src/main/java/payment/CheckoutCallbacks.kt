package payment

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** The checkout sheets the item payment flow can open on its host screen. */
interface CheckoutCallbacks {
    fun showCheckout(item: BasicItem, cartId: String?, disableEdit: Boolean)

    fun showPaymentOptions(item: BasicItem, cartId: String?)

    fun showAdyenCheckout(item: BasicItem, cartId: String?)
}

/** What the item payment flow asks of its host once a payment runs. */
interface DonationsCallbacks {
    /** Passes a payment action (3DS2, redirect, Satispay...) on to the open payment fragment. */
    fun startPayment(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?)

    /** Closes the open payment fragment. */
    fun dismissPaymentSheets()
}
