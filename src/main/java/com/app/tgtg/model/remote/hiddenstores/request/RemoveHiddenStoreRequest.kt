/*
 * Request body naming the hidden store to remove by store_id.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id") val storeId: String = "",
)
