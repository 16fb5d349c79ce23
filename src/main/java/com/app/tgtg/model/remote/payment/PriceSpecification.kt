package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecification(
    val quantity: Int = 1,
    val total: Price? = null,
    @SerialName("price_per_item") val pricePerItem: Price? = null,
    @SerialName("voucher_amount") val voucherAmount: Price? = null,
    /** The voucher amounts used for this price, by voucher id. */
    @SerialName("voucher_with_price_map") val voucherWithPriceMap: Map<String, Price>? = null,
)
