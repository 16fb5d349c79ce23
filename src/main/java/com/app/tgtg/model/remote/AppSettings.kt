/*
 * App settings from the server; missing keys give an empty country list and a null minimum version
 * and URLs.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppSettings(
    @SerialName("countries") val countries: List<String> = emptyList(),
    @SerialName("minimum_app_version") val minimumAppVersion: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("privacy_url") val privacyUrl: String? = null,
)
