/*
 * Request body with a single flag, sent under is_favorite and false by default.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite") val isFavorite: Boolean = false,
)
