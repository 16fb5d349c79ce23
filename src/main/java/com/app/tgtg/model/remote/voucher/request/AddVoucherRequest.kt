/*
 * Redeems a voucher by its voucher_code, which is an empty string by default.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    @SerialName("voucher_code") val voucherCode: String = "",
)
