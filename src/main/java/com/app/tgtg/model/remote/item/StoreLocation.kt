/*
 * Models where a store is: a postal address with its country, plus map coordinates, all optional
 * so a partial JSON object still decodes.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocation(
    val address: Address? = null,
    val location: com.app.tgtg.model.remote.mapService.GeoLocation? = null,
)

/**
 * The JSON key country fills pickupCountry; every field is nullable.
 */
@Serializable
data class Address(
    @SerialName("address_line") val addressLine: String? = null,
    val city: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    @SerialName("country") val pickupCountry: Country? = null,
)

@Serializable
data class Country(
    @SerialName("iso_code") val isoCode: String? = null,
    val name: String? = null,
)
