/*
 * Request body naming a cancel reason by numeric id, 1 by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id") val cancelReasonId: Int = 1,
)
