/*
 * Asks to change the account email to new_email, which is empty by default.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailChangeRequest(
    @SerialName("new_email") val newEmail: String = "",
)
