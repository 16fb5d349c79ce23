/*
 * Request body that sends a payment provider together with an AuthorizationPayload; both default
 * to null.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalAuthRequest(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("authorization_payload") val authorizationPayload: AuthorizationPayload? = null,
)
