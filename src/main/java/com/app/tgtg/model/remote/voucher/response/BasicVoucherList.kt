/*
 * A list of CurrencyBasedVoucher entries; a missing vouchers key gives an empty list.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import kotlinx.serialization.Serializable

@Serializable
data class BasicVoucherList(
    val vouchers: List<CurrencyBasedVoucher> = emptyList(),
)
