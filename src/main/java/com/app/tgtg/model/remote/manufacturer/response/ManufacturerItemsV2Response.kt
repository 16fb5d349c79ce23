/*
 * Manufacturer items decoded straight as ManufacturerItem, an empty list when the key is absent.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsV2Response(
    val items: List<ManufacturerItem> = emptyList(),
)
