/*
 * Discover request for all buckets around an optional origin and radius, both null by default.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("origin") val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
    val radius: Double? = null,
)
