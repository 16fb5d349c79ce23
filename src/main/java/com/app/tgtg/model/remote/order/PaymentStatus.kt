package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The state of one payment of an order. */
@Serializable
enum class PaymentStatus {
    UNKNOWN, PENDING, ADDITIONAL_AUTHORIZATION_REQUIRED, REAUTHORIZATION_REQUIRED, AUTHORIZED, CAPTURED,
    FAILED, ABORTED, USER_ABORTED,
}
