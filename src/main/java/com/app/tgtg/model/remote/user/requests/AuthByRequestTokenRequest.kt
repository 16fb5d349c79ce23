/*
 * A log-in body carrying a single request_token, which is an empty string by default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("request_token") val requestToken: String = "",
)
