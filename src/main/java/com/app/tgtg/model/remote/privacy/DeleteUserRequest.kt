/*
 * Request body for deleting the account, with an optional free-text reason.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    val reason: String? = null,
)
