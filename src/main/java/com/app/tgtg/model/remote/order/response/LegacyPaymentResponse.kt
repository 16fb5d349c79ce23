/*
 * A payment reply shaped like Payments, except that its state uses OrderState instead of
 * PaymentStatus.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty ids, UNKNOWN state and the ADYEN provider.
 */
@Serializable
data class LegacyPaymentResponse(
    @SerialName("payment_id") val paymentId: String = "",
    @SerialName("order_id") val orderId: String = "",
    val state: OrderState = OrderState.UNKNOWN,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider = PaymentProvider.ADYEN,
    val payload: String? = null,
    @SerialName("failure_reason") val failureReason: String? = null,
)
