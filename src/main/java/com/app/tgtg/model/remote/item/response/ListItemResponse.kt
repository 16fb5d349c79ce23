/*
 * A list of items decoded as BasicItem, empty when the key is missing.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
)
