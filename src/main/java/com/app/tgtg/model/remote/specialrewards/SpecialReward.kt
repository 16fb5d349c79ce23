/*
 * A special reward as JSON decodes it. If the keys are missing, id, status and terms_url become
 * empty strings, while the text, expiry, store and logo fields stay null. Snake_case keys map
 * through SerialName.
 */
package com.app.tgtg.model.remote.specialrewards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialReward(
    val id: String = "",
    val status: String = "",
    val description: String? = null,
    @SerialName("reward_details_text") val rewardDetailsText: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_address") val storeAddress: String? = null,
    @SerialName("store_logo_url") val storeLogoUrl: String? = null,
    @SerialName("terms_url") val termsUrl: String = "",
)
