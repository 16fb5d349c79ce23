/*
 * A flat list of orders, empty when the key is missing.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResult(
    val orders: List<Order> = emptyList(),
)
