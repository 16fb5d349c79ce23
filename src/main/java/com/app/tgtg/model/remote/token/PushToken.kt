/*
 * A push token to register, with platform defaulting to ANDROID.
 */
package com.app.tgtg.model.remote.token

import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    val token: String = "",
    val platform: String = "ANDROID",
)
