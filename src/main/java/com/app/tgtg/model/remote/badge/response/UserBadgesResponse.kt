/*
 * List of badge details, which decodes to an empty list when absent.
 */
package com.app.tgtg.model.remote.badge.response

import kotlinx.serialization.Serializable

@Serializable
data class UserBadgesResponse(
    val badges: List<UserBadgeDetailsResponse> = emptyList(),
)
