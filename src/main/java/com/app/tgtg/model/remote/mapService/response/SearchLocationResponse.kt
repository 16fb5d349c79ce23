/*
 * Location search results, each an optional address plus coordinates.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    val results: List<com.app.tgtg.model.remote.item.StoreLocation> = emptyList(),
)
