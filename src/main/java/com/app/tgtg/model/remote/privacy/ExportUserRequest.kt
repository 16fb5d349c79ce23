/*
 * Request body for a data export, with an optional email address.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

@Serializable
data class ExportUserRequest(
    val email: String? = null,
)
