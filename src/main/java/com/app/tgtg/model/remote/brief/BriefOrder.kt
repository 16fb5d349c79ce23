/*
 * Short serializable form of an order, built from a full Order by orderToBriefOrder. orderId and
 * userId have no defaults, so JSON missing either of them fails to decode. Absent state, type and
 * quantity become UNKNOWN, MAGICBAG and 1.
 */
package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The short form of a user's order that the device keeps in its order list. */
@Serializable
data class BriefOrder(
    @SerialName("order_id") val orderId: String,
    @SerialName("user_id") val userId: String,
    val state: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type") val orderType: OrderType = OrderType.MAGICBAG,
    @SerialName("store_id") val storeId: String = "",
    @SerialName("item_id") val itemId: String = "",
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    @SerialName("invitation_id") val invitationId: String? = null,
    @SerialName("pickup_start") val pickupStart: String? = null,
    @SerialName("pickup_end") val pickupEnd: String? = null,
    val quantity: Int = 1,
) {
    companion object {
        /**
         * Copies the Order's fields but takes userId from the caller, and flattens pickupInterval
         * into its start and end strings; with no interval, both stay null.
         */
        fun orderToBriefOrder(userId: String, order: Order): BriefOrder = BriefOrder(
            orderId = order.orderId,
            userId = userId,
            state = order.state,
            orderType = order.orderType,
            storeId = order.storeId,
            itemId = order.itemId,
            storeNameAndBranch = order.storeNameAndBranch,
            invitationId = order.invitationId,
            pickupStart = order.pickupInterval?.intervalStart,
            pickupEnd = order.pickupInterval?.intervalEnd,
            quantity = order.quantity,
        )
    }
}
