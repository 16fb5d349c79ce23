package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The kind of payload sent to authorize a payment. */
@Serializable
enum class AuthPayloadType { ADYEN_AUTH_PAYLOAD, SATISPAY_AUTH_PAYLOAD }
