/*
 * An address check result. valid defaults to false, and it comes with an optional returned address
 * and a validation_errors list that is empty when absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddressValidationResponse(
    val valid: Boolean = false,
    val address: UserAddress? = null,
    @SerialName("validation_errors") val validationErrors: List<String> = emptyList(),
)
