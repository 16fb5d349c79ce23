/*
 * Holds the state returned for a refund, which is null if absent.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class RefundResponse(
    val state: String? = null,
)
