/*
 * The tokens returned on log-in. If the keys are missing, the access and refresh tokens become
 * empty strings, access_token_ttl_seconds becomes 0 and user becomes null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("refresh_token") val refreshToken: String = "",
    @SerialName("access_token_ttl_seconds") val accessTokenTtlSeconds: Long = 0,
    val user: UserData? = null,
)
