/*
 * Order body with an item count, 1 by default, and an optional user address id.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequestV8(
    @SerialName("item_count") val itemCount: Int = 1,
    @SerialName("user_address_id") val userAddressId: String? = null,
)
