/*
 * One success flag, false when missing from the reply.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(
    val success: Boolean = false,
)
