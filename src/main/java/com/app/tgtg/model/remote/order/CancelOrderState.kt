/*
 * Outcomes of cancelling an order; CancelOrderResponse defaults to UNKNOWN.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
enum class CancelOrderState { SUCCESS, ALREADY_CANCELLED, CANCEL_DEADLINE_EXCEEDED, UNKNOWN }
