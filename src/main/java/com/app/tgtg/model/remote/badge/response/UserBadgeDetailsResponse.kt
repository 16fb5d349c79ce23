/*
 * One badge's details; progress is a Double defaulting to 0.0, and name and description are null
 * when absent.
 */
package com.app.tgtg.model.remote.badge.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgeDetailsResponse(
    @SerialName("badge_id") val badgeId: String = "",
    val name: String? = null,
    val description: String? = null,
    val progress: Double = 0.0,
)
