/*
 * Request body that creates several payments at once, one entry per payment.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateMultiPaymentRequest(
    val payments: List<PaymentRequestEntry> = emptyList(),
)

/**
 * Each entry names a provider, a payment type, an amount as a Price and a return URL, all
 * optional.
 */
@Serializable
data class PaymentRequestEntry(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("payment_type") val paymentType: String? = null,
    val amount: Price? = null,
    @SerialName("return_url") val returnUrl: String? = null,
)
