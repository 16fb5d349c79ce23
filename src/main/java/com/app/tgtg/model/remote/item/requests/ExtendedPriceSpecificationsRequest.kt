/*
 * Request body naming a quantity range, minQuantity to maxQuantity, which both default to 1.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtendedPriceSpecificationsRequest(
    @SerialName("min_quantity") val minQuantity: Int = 1,
    @SerialName("max_quantity") val maxQuantity: Int = 1,
)
