/*
 * A voucher whose amount is held in a currency. state defaults to ACTIVE when absent,
 * current_amount and original_amount are Price values, and the validity bounds stay as strings. It
 * also serves as an ActionTarget.
 */
package com.app.tgtg.model.remote.voucher

import actions.ActionTarget
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrencyBasedVoucher(
    val id: String = "",
    val name: String? = null,
    val state: VoucherState = VoucherState.ACTIVE,
    @SerialName("current_amount") val currentAmount: Price? = null,
    @SerialName("original_amount") val originalAmount: Price? = null,
    @SerialName("valid_from_utc") val validFromUtc: String? = null,
    @SerialName("valid_to_utc") val validToUtc: String? = null,
) : ActionTarget
