/*
 * Disables the invitation that is currently shown. On success it stores the returned invitation
 * and starts ActivateOrderAction in its own coroutine on the view model scope. It does nothing
 * when there is no invitation or the invitation has no id.
 */
package app.invitation

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import api.ApiException
import kotlinx.coroutines.launch

internal class InvitationFlowLambda(private val viewModel: OrderViewModel) {
    internal suspend operator fun invoke() {
        val invitation = viewModel.invitation.value ?: return
        val id = invitation.id ?: return
        // On success loading is left true here; only the failure branch below clears it.
        viewModel.loading.value = true
        val result = viewModel.invitationRepository.disableInvitation(id)
        val fetched = result.getOrNull()
        if (fetched != null) {
            viewModel.invitation.value = fetched
            viewModel.viewModelScope.launch { ActivateOrderAction(viewModel)() }
        } else {
            val e = result.exceptionOrNull() ?: return
            // An UNAUTHORIZED API error sets a flag and logs an analytics event, and does not
            // reach the errors stream.
            if (e is ApiException && e.code == "UNAUTHORIZED") {
                viewModel.isUnauthorized.value = true
                viewModel.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else {
                viewModel.errors.emit(e)
            }
            viewModel.loading.value = false
        }
    }
}
