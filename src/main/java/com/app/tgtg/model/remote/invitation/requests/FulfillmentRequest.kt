/*
 * Request body for fulfilment, with an optional swipe_source that is null by default.
 */
package com.app.tgtg.model.remote.invitation.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FulfillmentRequest(
    @SerialName("swipe_source") val swipeSource: String? = null,
)
