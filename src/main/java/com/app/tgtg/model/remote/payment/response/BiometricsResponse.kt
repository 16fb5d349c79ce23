/*
 * A saved payment method identifier and a public key as strings, both null when absent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    @SerialName("saved_payment_method_identifier") val savedPaymentMethodIdentifier: String? = null,
    @SerialName("public_key") val publicKey: String? = null,
)
