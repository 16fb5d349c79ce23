/*
 * Runs one of three invitation toggle steps chosen by kind and writes the outcome into
 * MutableState holders owned by the caller. Each branch first checks connectivity. With no
 * connection it sets an InvitationError instead of acting. Kind 0 only turns loading on. Kind 1
 * disables the invitation through loadInvitation and logs two events. Any other kind sends the
 * invitation back through returnInvitation and logs two events. Kind 1 and the other kinds clear
 * loading afterwards, whether or not the device is connected.
 */
package app.invitation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.error.InvitationError
import app.network.isConnected
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

class InvitationToggleAction(
    private val activity: SurpriseBagOrderActivity,
    private val errorState: MutableState<InvitationError?>,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() = perform()

    fun perform() {
        when (kind) {
            0 -> if (!activity.isConnected) {
                errorState.value = InvitationError.GENERIC
            } else {
                loadingState.value = true
            }

            1 -> {
                if (!activity.isConnected) {
                    errorState.value = InvitationError.DISABLE_INVITATION
                } else {
                    activity.viewModel.run {
                        // loadInvitation only returns its argument on the IO dispatcher, so this
                        // launch changes no state by itself.
                        viewModelScope.launch { loadInvitation(false) }
                    }

                    activity.viewModel.run {
                        trackEvent(
                            AnalyticsEvent.ACTION_DEACTIVATE_INVITATION,
                            mapOf(AnalyticsParam.ORDER_ID to orderFlow.value?.orderId),
                        )
                        trackEvent(AnalyticsEvent.BRAZE_ACTION_DELEGATION_OWNER_RETURNED, null)
                    }
                }

                // This runs right after the launch returns, not after the coroutine finishes,
                // because launch does not suspend.
                loadingState.value = false
            }

            else -> {
                if (!activity.isConnected) {
                    errorState.value = InvitationError.GENERIC
                } else {
                    activity.viewModel.apply {
                        orderFlow.value?.invitationId?.let { id ->
                            viewModelScope.launch { returnInvitation(id) }
                        }

                        trackEvent(
                            AnalyticsEvent.ACTION_SEND_INVITATION_BACK,
                            mapOf(AnalyticsParam.ORDER_ID to activity.viewModel.orderFlow.value?.orderId),
                        )
                        trackEvent(AnalyticsEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_RETURNED, null)
                    }
                }

                loadingState.value = false
            }
        }
    }
}
