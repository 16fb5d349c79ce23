package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Payments
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    val payments: List<Payments> = emptyList(),
    @SerialName("order_id") val orderId: String = "",
) {
    /** Several payments share the order, so the user picks the one to pay first. */
    val hasMultiplePayments: Boolean get() = payments.size > 1
}
