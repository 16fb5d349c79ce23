/*
 * Orders grouped by month and year, one page at a time, with a flag for whether more results
 * exist.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListMonthlyResult(
    @SerialName("orders_per_month") val ordersPerMonth: List<OrderMonth> = emptyList(),
    @SerialName("has_more_results") val hasMoreResults: Boolean = false,
)

/**
 * month and year decode as 0 when missing.
 */
@Serializable
data class OrderMonth(
    val month: Int = 0,
    val year: Int = 0,
    val orders: List<Order> = emptyList(),
)
