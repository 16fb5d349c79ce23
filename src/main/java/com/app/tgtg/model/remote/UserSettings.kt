/*
 * Per-user settings: my_store_url stays null when absent, the flags default to false and features
 * to an empty list.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSettings(
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("is_business_user") val isBusinessUser: Boolean = false,
    @SerialName("features") val features: List<String> = emptyList(),
    @SerialName("show_card_issue_warning") val showCardIssueWarning: Boolean = false,
)
