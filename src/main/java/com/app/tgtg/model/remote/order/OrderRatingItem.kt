/*
 * A numeric rating with an optional comment and a list of feedback strings.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRatingItem(
    val rating: Int = 0,
    val comment: String? = null,
    @SerialName("feedback") val feedback: List<String> = emptyList(),
)
