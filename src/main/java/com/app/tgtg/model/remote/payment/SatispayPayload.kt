package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What a Satispay payment needs from the user: the links that open the Satispay app or, without
 * the app, its web page. It arrives as the JSON payload of a payment that waits for authorization.
 */
@Serializable
data class SatispayPayload(
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("app_redirect_url") val appRedirectUrl: String? = null,
    @SerialName("web_redirect_url") val webRedirectUrl: String? = null,
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun deserialize(payload: String): SatispayPayload = json.decodeFromString(serializer(), payload)
    }
}
