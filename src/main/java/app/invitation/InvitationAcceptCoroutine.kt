/*
 * Accepts an invitation through the repository and reports the outcome through the view model's
 * flows, starting with a START signal.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import api.ApiException
import com.app.tgtg.model.remote.invitation.Invitation
import kotlinx.coroutines.launch

suspend fun acceptInvitationCoroutine(viewModel: OrderViewModel, invitation: Invitation) {
    viewModel.signal.emit(InvitationSignal.START)
    val result = viewModel.invitationRepository.acceptInvitation(invitation.externalId)
    val error = result.exceptionOrNull()
    if (error == null) {
        val accepted = result.getOrThrow()
        viewModel.isInvitationPending = false
        viewModel.acceptedInvitation.emit(accepted)
        val orderId = accepted.id
        // The order fetch runs in a separate coroutine on viewModelScope, so analytics tracking
        // does not wait for it.
        viewModel.viewModelScope.launch {
            fetchOrderCoroutine(viewModel, orderId, true)
        }
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_INVITATION_ACCEPTED,
            mapOf(AnalyticsParam.ORDER_ID to accepted.relatedEntityId)
        )
        viewModel.trackEvent(AnalyticsEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_ACCEPTED, null)
        // Success returns here, skipping the loading reset and the COMPLETE signal below.
        return
    }
    // A missing entity is shown as not-found rather than as a general error.
    if (error is ApiException && error.code == "ENTITY_NOT_FOUND") {
        viewModel.invitationNotFound.emit(true)
    } else {
        viewModel.errors.emit(error)
    }
    viewModel.loading.emit(false)
    viewModel.signal.emit(CompletionSignal.COMPLETE)
}
