/*
 * The user's delivery_country, which may be null, and the supported_countries list, which is empty
 * when the key is missing.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddressInfoResponse(
    @SerialName("delivery_country") val deliveryCountry: String? = null,
    @SerialName("supported_countries") val supportedCountries: List<String> = emptyList(),
)
