/*
 * An invitation: ids default to empty strings and state to PENDING, while the related entity type,
 * sender and receiver default to null.
 */
package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Invitation(
    val id: String = "",
    @SerialName("external_id") val externalId: String = "",
    val state: InvitationState = InvitationState.PENDING,
    @SerialName("related_entity_id") val relatedEntityId: String = "",
    @SerialName("related_entity_type") val relatedEntityType: String? = null,
    val sender: String? = null,
    val receiver: String? = null,
)
