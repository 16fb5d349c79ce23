/*
 * Request body that starts a single payment with a provider, a payment type and a return URL; each
 * field defaults to null.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("payment_type") val paymentType: String? = null,
    @SerialName("return_url") val returnUrl: String? = null,
)
