/*
 * Request body naming one badge by its badge_id, which is empty when unset.
 */
package com.app.tgtg.model.remote.badge.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgeDetailsRequest(
    @SerialName("badge_id") val badgeId: String = "",
)
