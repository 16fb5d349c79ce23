/*
 * Wraps the store_locations array; a missing key decodes to an empty list.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationListResult(
    @SerialName("store_locations") val storeLocations: List<com.app.tgtg.model.remote.item.StoreLocation> = emptyList(),
)
