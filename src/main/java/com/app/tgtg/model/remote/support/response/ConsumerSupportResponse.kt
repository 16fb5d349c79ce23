/*
 * The answer to a support request: its support_request_id and its state, either of which may be
 * null.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportResponse(
    @SerialName("support_request_id") val supportRequestId: String? = null,
    val state: String? = null,
)
