/*
 * A log-in body with a single token, empty by default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class DirectWebToAppLoginRequest(
    val token: String = "",
)
