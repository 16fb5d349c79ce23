/*
 * Holds what is sent to authorize a payment, under the backend's key names: the payload text, the
 * payment type, the kind of payload, a custom payload string and two flags.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * encryptedData travels under payload and authorizationPayloadType under type; both flags default
 * to false.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("payload") val encryptedData: String? = null,
    @SerialName("payment_type") val paymentType: String? = null,
    @SerialName("type") val authorizationPayloadType: AuthPayloadType? = null,
    @SerialName("custom_payload") val customPayload: String? = null,
    val authenticate: Boolean = false,
    @SerialName("store_payment_card") val storePaymentCard: Boolean = false,
) {
    // The forms other callers use: the type under the names authPayloadType and type, and the
    // authenticate flag under the name isOnHold.
    constructor(encryptedData: String?, paymentType: String, authPayloadType: AuthPayloadType, customPayload: String) :
        this(encryptedData = encryptedData, paymentType = paymentType, authorizationPayloadType = authPayloadType, customPayload = customPayload)

    /**
     * This form leaves encryptedData null and puts isOnHold into authenticate, while
     * storePaymentCard stays false.
     */
    constructor(isOnHold: Boolean, paymentType: String, authPayloadType: AuthPayloadType, customPayload: String) :
        this(paymentType = paymentType, authorizationPayloadType = authPayloadType, customPayload = customPayload, authenticate = isOnHold)

    /**
     * Only the payload kind is set; every other field keeps its default.
     */
    constructor(type: AuthPayloadType) : this(authorizationPayloadType = type)
}
