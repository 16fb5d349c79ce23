package com.app.tgtg.model.remote.voucher

import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** The state of a voucher; stateString is the text shown for it, with the relevant date as its argument. */
@Serializable
enum class VoucherState(@StringRes val stateString: Int) {
    PENDING(R.string.voucher_state_pending),
    ACTIVE(R.string.voucher_state_active),
    USED(R.string.voucher_state_used),
    EXPIRED(R.string.voucher_state_expired),
}
