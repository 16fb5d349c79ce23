/*
 * Request body with one yes-or-no answer under would_buy_again, false by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(
    @SerialName("would_buy_again") val wouldBuyAgain: Boolean = false,
)
