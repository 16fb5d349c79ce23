/*
 * Response carrying a document URL, which is null when the server omits it.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CharityPickupDocumentResponse(
    @SerialName("document_url") val documentUrl: String? = null,
)
