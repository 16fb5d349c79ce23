/*
 * The voucher created by adding a code, or null if none is returned.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import kotlinx.serialization.Serializable

@Serializable
data class AddNewVoucherResponse(
    val voucher: CurrencyBasedVoucher? = null,
)
