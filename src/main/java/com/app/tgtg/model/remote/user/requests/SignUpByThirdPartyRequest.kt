/*
 * A third-party sign-up. provider and token default to empty strings, and country_id defaults to
 * null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    val provider: String = "",
    val token: String = "",
    @SerialName("country_id") val countryId: String? = null,
)
