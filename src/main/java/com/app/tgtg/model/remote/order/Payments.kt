/*
 * One payment of an order: its provider, its state and the provider's payload text.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing state decodes as UNKNOWN and a missing provider as ADYEN; payload is raw text, such as
 * the JSON that SatispayPayload.deserialize reads.
 */
@Serializable
data class Payments(
    @SerialName("payment_id") val paymentId: String = "",
    @SerialName("order_id") val orderId: String = "",
    val state: PaymentStatus = PaymentStatus.UNKNOWN,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider = PaymentProvider.ADYEN,
    val payload: String? = null,
    @SerialName("failure_reason") val failureReason: String? = null,
)
