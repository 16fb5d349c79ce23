/*
 * Wraps one order; a missing order decodes as the default Order.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    val order: Order = Order(),
)
