/*
 * Asks for the delivery info of one item; item_id may be null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryInfoRequest(
    @SerialName("item_id") val itemId: String? = null,
)
