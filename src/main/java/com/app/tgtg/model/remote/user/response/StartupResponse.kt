/*
 * The startup payload: the user and the user_settings, each null when the response leaves it out.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartupResponse(
    val user: UserData? = null,
    @SerialName("user_settings") val userSettings: UserSettings? = null,
)
