/*
 * Updates birth_year as an Int and gender as a string; each is optional.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDemographicsUpdate(
    @SerialName("birth_year") val birthYear: Int? = null,
    val gender: String? = null,
)
