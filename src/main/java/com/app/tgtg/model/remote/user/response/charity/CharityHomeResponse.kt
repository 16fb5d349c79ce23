/*
 * The list of BasicItem entries for the charity home, empty by default.
 */
package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.Serializable

@Serializable
data class CharityHomeResponse(
    val items: List<BasicItem> = emptyList(),
)
