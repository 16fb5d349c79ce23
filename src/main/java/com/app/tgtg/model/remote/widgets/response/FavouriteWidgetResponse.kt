/*
 * The BasicItem entries for the favourites widget, empty when items is missing.
 */
package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    val items: List<BasicItem> = emptyList(),
)
