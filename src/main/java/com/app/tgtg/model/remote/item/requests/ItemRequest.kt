/*
 * Request body that carries an optional origin point, null when absent.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    val origin: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
)
