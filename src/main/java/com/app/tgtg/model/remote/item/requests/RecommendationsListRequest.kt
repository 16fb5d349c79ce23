/*
 * Request body naming an item and an origin point; both are optional and default to null.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationsListRequest(
    @SerialName("item_id") val itemId: String? = null,
    val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
)
