/*
 * Request body that reports tracking events from a consent screen, tagged with a device id and the
 * screen's uuid.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("consent_screen_uuid") val consentScreenUuid: String? = null,
    val events: List<TrackingEvent> = emptyList(),
)
