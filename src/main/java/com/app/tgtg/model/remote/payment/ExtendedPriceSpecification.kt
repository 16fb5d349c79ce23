/*
 * Two price tables, one with vouchers applied and one without, plus the voucher total available
 * and the largest quantity allowed.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxItemQuantityCount defaults to 1 when absent.
 */
@Serializable
data class ExtendedPriceSpecification(
    @SerialName("price_specifications_voucher") val priceSpecificationsVoucher: List<PriceSpecification> = emptyList(),
    @SerialName("price_specifications_no_voucher") val priceSpecificationsNoVoucher: List<PriceSpecification> = emptyList(),
    @SerialName("total_voucher_amount_available") val totalVoucherAmountAvailable: Price? = null,
    @SerialName("max_item_quantity_count") val maxItemQuantityCount: Int = 1,
)
