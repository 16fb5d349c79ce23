/*
 * A request body carrying an optional origin GeoLocation, which is null when not set.
 */
package com.app.tgtg.model.remote.store.requests

import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
)
