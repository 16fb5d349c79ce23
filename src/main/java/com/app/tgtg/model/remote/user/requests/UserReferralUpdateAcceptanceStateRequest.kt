/*
 * Accepts or declines the referral with referral_id; accepted defaults to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralUpdateAcceptanceStateRequest(
    @SerialName("referral_id") val referralId: String = "",
    val accepted: Boolean = false,
)
