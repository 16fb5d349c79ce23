/*
 * A third-party log-in: the provider name and its token, both empty by default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    val provider: String = "",
    val token: String = "",
)
