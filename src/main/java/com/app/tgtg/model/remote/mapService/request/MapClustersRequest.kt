/*
 * Request body asking for map clusters within a radius of an optional origin.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.Serializable

@Serializable
data class MapClustersRequest(
    val origin: GeoLocation? = null,
    val radius: Double? = null,
)
