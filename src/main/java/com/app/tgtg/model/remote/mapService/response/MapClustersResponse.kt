/*
 * Map clusters, each a point with the number of items it groups; missing values decode as location
 * 0.0, 0.0 and count 0.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapClustersResponse(
    val clusters: List<MapCluster> = emptyList(),
)

@Serializable
data class MapCluster(
    val location: GeoLocation = GeoLocation(),
    @SerialName("item_count") val itemCount: Int = 0,
)
