/*
 * A business support message body with an email and a message, both optional.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSupportRequest(
    val email: String? = null,
    val message: String? = null,
)
