/*
 * Lists environments, each with a name and base URL; absent fields decode to empty strings and an
 * empty list.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentListResult(
    val environments: List<Environment> = emptyList(),
)

@Serializable
data class Environment(
    val name: String = "",
    @SerialName("base_url") val baseUrl: String = "",
)
