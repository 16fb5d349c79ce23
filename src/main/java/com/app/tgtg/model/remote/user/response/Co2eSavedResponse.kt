/*
 * Wraps the co2e_saved value as a ProfilePageCO2Saved, which is null when the key is absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Co2eSavedResponse(
    @SerialName("co2e_saved") val co2eSaved: ProfilePageCO2Saved? = null,
)
