/*
 * Wraps a list of named tracking events, each with an optional time string and string parameters
 * whose values may be null.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    val events: List<TrackingEvent> = emptyList(),
)

@Serializable
data class TrackingEvent(
    val name: String = "",
    val time: String? = null,
    val params: Map<String, String?> = emptyMap(),
)
