package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An image the backend hosts; currentUrl is empty when there is none. */
@Serializable
data class Picture(
    @SerialName("picture_id") val pictureId: String? = null,
    @SerialName("current_url") val currentUrl: String = "",
)
