/*
 * Invitation states, matched by their exact constant names when decoded.
 */
package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.Serializable

@Serializable
enum class InvitationState { PENDING, ACCEPTED, DISABLED, REGRETTED, FULFILLED, EXPIRED }
