/*
 * A slim view of an order: its id and state, UNKNOWN when absent.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    @SerialName("order_id") val orderId: String = "",
    val state: OrderState = OrderState.UNKNOWN,
)
