/*
 * Redeem result: the order when one is sent, plus a state that is UNKNOWN by default.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    val order: Order? = null,
    val state: OrderState = OrderState.UNKNOWN,
)
