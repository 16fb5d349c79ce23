/*
 * Carries one optional link, read from the my_store_url key.
 */
package com.app.tgtg.model.remote.mystore.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyStoreOnboardingSettingsResponse(
    @SerialName("my_store_url") val myEldeViaUrl: String? = null,
)
