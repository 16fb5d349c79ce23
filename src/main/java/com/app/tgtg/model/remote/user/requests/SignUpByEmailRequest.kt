/*
 * An email sign-up body; name and country_id are optional, and newsletter_opt_in defaults to
 * false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    val email: String = "",
    val name: String? = null,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("newsletter_opt_in") val newsletterOptIn: Boolean = false,
)
