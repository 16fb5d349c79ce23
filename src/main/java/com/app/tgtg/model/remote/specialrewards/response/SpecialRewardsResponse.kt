/*
 * Wraps the list of special rewards; a missing rewards key decodes to an empty list.
 */
package com.app.tgtg.model.remote.specialrewards.response

import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.serialization.Serializable

@Serializable
data class SpecialRewardsResponse(
    val rewards: List<SpecialReward> = emptyList(),
)
