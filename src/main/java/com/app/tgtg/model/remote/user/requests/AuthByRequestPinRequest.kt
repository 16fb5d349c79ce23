/*
 * A log-in body that pairs a request_polling_id with the request_pin and the email; every field
 * defaults to an empty string.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    @SerialName("request_polling_id") val requestPollingId: String = "",
    @SerialName("request_pin") val requestPin: String = "",
    val email: String = "",
)
