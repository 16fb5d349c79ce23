/*
 * Response for an invitation opened from a deep link: the invitation and its order data, each null
 * when absent. The order data holds the order id, store info, pickup interval and a quantity that
 * defaults to 1.
 */
package com.app.tgtg.model.remote.invitation

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.PickupInterval
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvitationFromDeeplinkResponse(
    val invitation: Invitation? = null,
    @SerialName("order_data_for_invitation") val orderDataForInvitation: OrderDataForInvitation? = null,
)

/** The order an invitation hands over, with the store it is collected at. */
@Serializable
data class OrderDataForInvitation(
    @SerialName("order_id") val orderId: String = "",
    @SerialName("store_info") val storeInfo: StoreInformation? = null,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval? = null,
    val quantity: Int = 1,
)
