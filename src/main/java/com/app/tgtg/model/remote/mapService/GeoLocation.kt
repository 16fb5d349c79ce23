/*
 * A latitude and longitude pair, both 0.0 when missing from the JSON.
 */
package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
