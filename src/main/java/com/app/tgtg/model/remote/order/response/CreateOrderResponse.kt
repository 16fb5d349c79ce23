/*
 * Result of creating an order: a state, plus the order or null when none comes back.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState = CreateOrderState.UNKNOWN,
    val order: Order? = null,
) {
    /**
     * SUCCESS, or the reason the order was not created.
     */
    @Serializable
    enum class CreateOrderState { SUCCESS, SOLD_OUT, USER_BLOCKED, INSUFFICIENT_STOCK, ORDER_LIMIT_EXCEEDED, SALE_CLOSED, UNKNOWN }
}
