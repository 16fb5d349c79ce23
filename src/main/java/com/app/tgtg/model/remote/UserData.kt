/*
 * User profile decoded from snake_case keys. Only user_id and terms_url default to empty strings.
 * The other text fields become null when absent, and the newsletter, push and charity flags
 * default to false.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    @SerialName("user_id") val userId: String = "",
    val name: String? = null,
    val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val locale: String? = null,
    val country: String? = null,
    @SerialName("newsletter_opt_in") val newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in") val pushNotificationsOptIn: Boolean = false,
    @SerialName("is_charity_user") val isCharityUser: Boolean = false,
    @SerialName("terms_url") val termsUrl: String = "",
    @SerialName("manufacturer_terms_url") val manufacturerTermsUrl: String? = null,
)
