/*
 * An email log-in body; device_type is sent as ANDROID unless it is set otherwise.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    val email: String = "",
    @SerialName("device_type") val deviceType: String = "ANDROID",
)
