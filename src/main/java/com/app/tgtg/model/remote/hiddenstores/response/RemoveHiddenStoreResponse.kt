/*
 * Result of removing a hidden store; success is false when absent.
 */
package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    val success: Boolean = false,
)
