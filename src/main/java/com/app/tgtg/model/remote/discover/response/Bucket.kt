/*
 * One discover bucket: its filler_type, an optional display type and title, and a mutable
 * ArrayList of items that is empty when the key is absent.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Bucket(
    @SerialName("filler_type") val fillerType: String = "",
    @SerialName("display_type") val displayType: String? = null,
    val title: String? = null,
    val items: ArrayList<BasicItem> = ArrayList(),
)
