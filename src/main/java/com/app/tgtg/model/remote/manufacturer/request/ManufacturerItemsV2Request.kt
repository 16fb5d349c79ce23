/*
 * Paging body for manufacturer items; by default it asks for page 1 with 20 per page.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsV2Request(
    val page: Int = 1,
    @SerialName("page_size") val pageSize: Int = 20,
)
