package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The custom part of an Adyen authorization: the card brand (or "bcmc") and the saved card it uses. */
@Serializable
data class AdyenCustomPayload(
    val type: String,
    @SerialName("card_identifier") val cardIdentifier: String? = null,
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
