/*
 * Result of aborting an unpaid order; a missing state decodes as UNKNOWN.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    val state: AbortState = AbortState.UNKNOWN,
)
