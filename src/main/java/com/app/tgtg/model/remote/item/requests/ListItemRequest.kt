/*
 * Request body for a paged item list around an optional origin and radius; by default it asks for
 * page 1 of 20, favoritesOnly is false and itemIds is empty.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemRequest(
    val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
    val radius: Double? = null,
    @SerialName("page_size") val pageSize: Int = 20,
    val page: Int = 1,
    @SerialName("favorites_only") val favoritesOnly: Boolean = false,
    @SerialName("item_ids") val itemIds: List<String> = emptyList(),
)
