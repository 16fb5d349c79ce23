/*
 * The store ids under store_ids, used for voucher filtering; the list is empty when absent.
 */
package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    @SerialName("store_ids") val storeIds: List<String> = emptyList(),
)
