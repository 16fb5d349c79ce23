/*
 * A log-in body that sends the request_polling_id with the email, both empty when unset.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPollingIdRequest(
    @SerialName("request_polling_id") val requestPollingId: String = "",
    val email: String = "",
)
