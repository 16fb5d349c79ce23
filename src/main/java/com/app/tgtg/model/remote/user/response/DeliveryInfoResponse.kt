/*
 * Delivery info: an optional default_delivery_address and the user's list of addresses, both using
 * UserAddress. The list is empty when absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryInfoResponse(
    @SerialName("default_delivery_address") val defaultDeliveryAddress: UserAddress? = null,
    val addresses: List<UserAddress> = emptyList(),
)
