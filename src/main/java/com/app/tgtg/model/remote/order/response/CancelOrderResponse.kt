/*
 * Result of cancelling an order; a missing state decodes as UNKNOWN.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    val state: CancelOrderState = CancelOrderState.UNKNOWN,
)
