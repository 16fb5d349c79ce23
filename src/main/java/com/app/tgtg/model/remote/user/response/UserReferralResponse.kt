/*
 * A referral result with referral_id and state, both null when not sent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralResponse(
    @SerialName("referral_id") val referralId: String? = null,
    val state: String? = null,
)
