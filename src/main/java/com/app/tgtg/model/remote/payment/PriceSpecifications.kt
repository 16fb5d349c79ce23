/*
 * A list of per-quantity price specifications, empty when the key is missing.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecifications(
    @SerialName("price_specifications") val priceSpecifications: List<PriceSpecification> = emptyList(),
)
