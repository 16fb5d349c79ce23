/*
 * Store ids unlocked by a code, decoded from store_ids and empty when absent.
 */
package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("store_ids") val storeIds: List<String> = emptyList(),
)
