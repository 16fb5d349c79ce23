/*
 * Request body for a location search by text, with an optional origin point.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val query: String = "",
    val origin: GeoLocation? = null,
)
