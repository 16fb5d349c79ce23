/*
 * Ids of the uploaded support pictures, under file_ids; the list is empty when the key is missing.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportPictureUploadResponse(
    @SerialName("file_ids") val fileIds: List<String> = emptyList(),
)
