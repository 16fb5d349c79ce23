/*
 * Request body carrying an optional email address for the order confirmation.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderConfirmedEmailRequest(
    val email: String? = null,
)
