/*
 * Resolves a deeplink id into an invitation and routes the result. A pending invitation is opened
 * as its related entity when the current user sent it, and is otherwise stored in
 * pendingInvitation. Missing or non-pending invitations and the two known API codes set error
 * flags, and loading is cleared in both branches.
 */
package app.invitation

import analytics.AnalyticsEvent
import api.ApiException
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.InvitationState

suspend fun OrderViewModel.invitationFromDeeplinkAction(deeplinkId: String) {
    loading.value = true
    invitationRepository.getInvitationFromDeeplink(deeplinkId)
        .onSuccess { response: InvitationFromDeeplinkResponse ->
            if (response.invitation?.state == InvitationState.PENDING) {
                // invitation is non-null here, because a null invitation makes the state check
                // false.
                if (response.invitation.sender == userSession.user().userId) {
                    openRelatedEntity(response.invitation.relatedEntityId)
                } else {
                    pendingInvitation.value = response
                }
            } else {
                errorFlag.value = true
                trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            }
            loading.value = false
        }
        .onFailure { error: Throwable ->
            if (error is ApiException && error.code == "ENTITY_NOT_FOUND_IN_REGION") {
                regionNotFound.value = true
                trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else if (error is ApiException && error.code == "ENTITY_NOT_FOUND") {
                errorFlag.value = true
            } else {
                errors.emit(error)
            }
            loading.value = false
        }
}
