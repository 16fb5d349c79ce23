package paymentstore

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import session.PaymentFlowHolder

/**
 * A donation payment in progress, as the donation screen reopens it: the donated [item], the
 * return URL, the chosen method, the payment and whether the payment already went out to a
 * redirect.
 */
data class DonationPaymentParams(
    val item: BasicItem,
    val returnUrl: String?,
    val paymentMethod: PaymentMethods?,
    val paymentId: String?,
    val hasBeenRedirected: Boolean,
)

/** The donation whose payment is in progress; set when the donation's checkout opens. */
object DonationPaymentStore {
    @Volatile
    var item: BasicItem? = null
}

/** The donation payment to reopen; throws when none is in progress. */
fun getPaymentParams(): DonationPaymentParams {
    val state = PaymentFlowHolder.getPaymentState()
    val item = DonationPaymentStore.item ?: throw IllegalStateException("No donation payment to resume")
    return DonationPaymentParams(item, state.returnUrl, state.selectedPaymentMethod, state.paymentId, state.hasBeenRedirected)
}
