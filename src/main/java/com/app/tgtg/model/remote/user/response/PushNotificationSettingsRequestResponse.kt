/*
 * Notification settings as a map from each setting name to on or off.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationSettingsRequestResponse(
    val settings: Map<String, Boolean> = emptyMap(),
)
