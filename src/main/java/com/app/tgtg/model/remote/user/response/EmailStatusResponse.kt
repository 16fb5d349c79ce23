/*
 * The account email, and whether it is verified, which is false by default.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailStatusResponse(
    val email: String? = null,
    val verified: Boolean = false,
)
