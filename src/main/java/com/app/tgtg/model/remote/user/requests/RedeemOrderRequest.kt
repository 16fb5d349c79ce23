/*
 * A body for redeeming an order, with an optional redeem_source string.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemOrderRequest(
    @SerialName("redeem_source") val redeemSource: String? = null,
)
