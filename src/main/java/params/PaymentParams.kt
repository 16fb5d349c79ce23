package params

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * What a payment in progress needs to be resumed after the app was left for a redirect or a
 * payment app: the method, when checkout started, the order and payment, and where to return.
 */
data class PaymentParams(
    val selectedPaymentMethod: PaymentMethods?,
    val selectedDeliveryTime: Long,
    val orderId: String,
    val paymentId: String,
    val isDonation: Boolean = false,
    val returnUrl: String? = null,
    val itemId: String? = null,
    val hasBeenRedirected: Boolean = false,
)
