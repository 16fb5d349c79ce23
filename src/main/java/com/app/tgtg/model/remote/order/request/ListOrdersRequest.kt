/*
 * Paging body for the order list: page 1 of 20 by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("page_size") val pageSize: Int = 20,
    val page: Int = 1,
)
