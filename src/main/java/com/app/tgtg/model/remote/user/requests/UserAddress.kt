/*
 * A postal address with a phone number, used both in request bodies and in delivery responses.
 * Every field is optional, so a missing key decodes to null, and the snake_case keys map through
 * SerialName.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddress(
    @SerialName("user_address_id") val userAddressId: String? = null,
    val name: String? = null,
    @SerialName("address_line1") val addressLine1: String? = null,
    @SerialName("address_line2") val addressLine2: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val city: String? = null,
    @SerialName("country_iso_code") val countryIsoCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
)
