/*
 * Builds an on-hold Adyen authorization payload tagged "bcmc" with the card identifier, then
 * starts the payment through the view model without any decrypted data.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price

internal suspend fun bcmcPaymentContinuation(
    viewModel: PaymentFragmentViewModel,
    paymentMethods: PaymentMethods,
    includeAdditionalData: Boolean,
    details: Map<*, *>?,
    orderId: String,
    timestamp: Long,
    price: Price,
    itemType: String,
    pickupStart: String
) {
    val authPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD
    val paymentType = paymentMethods.paymentType!!.name
    // A null paymentType or cardIdentifier throws NullPointerException before startPayment is
    // reached.
    val customPayload = AdyenCustomPayload("bcmc", paymentMethods.cardIdentifier!!).toJson()
    val authPayload = AuthorizationPayload(
        isOnHold = true,
        paymentType = paymentType,
        authPayloadType = authPayloadType,
        customPayload = customPayload
    )
    // details is forwarded only when includeAdditionalData is true. Otherwise startPayment
    // receives null.
    val extra = if (includeAdditionalData) details else null
    viewModel.startPayment(
        authPayload,
        paymentMethods,
        orderId,
        timestamp,
        price,
        extra,
        itemType,
        pickupStart
    )
}
