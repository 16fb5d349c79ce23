/*
 * The result of an email sign-up: state and polling_id, either of which may be null.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailSignupResponse(
    val state: String? = null,
    @SerialName("polling_id") val pollingId: String? = null,
)
