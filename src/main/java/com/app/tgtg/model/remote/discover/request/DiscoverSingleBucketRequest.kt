/*
 * Asks for one bucket by filler type with paging; with no arguments it requests page 0 of 50 items
 * and leaves origin and radius null.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("bucket") val bucket: BucketFillerType = BucketFillerType(),
    @SerialName("paging") val paging: SingleBucketPaging = SingleBucketPaging(),
    @SerialName("origin") val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
    val radius: Double? = null,
)
