/*
 * Packs one order-screen action into a no-argument callback, picked by the integer kind. invoke
 * sends kind 6 to ra.b_2.n0 and every other kind to perform. perform maps 0 and 2 to the
 * invitation dialog, 1 to an analytics event, and 3 to a back press. Kinds 4 and 5 launch
 * view-model coroutines, and anything else finishes the activity.
 */
package app.invitation

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

class ActivityAction(
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int,
) : Function0<Any> {
    fun perform() {
        when (kind) {
            0 -> {
                with(SurpriseBagOrderActivity) { activity.showInvitationDialog() }
            }
            1 -> activity.viewModel.trackEvent(
                AnalyticsEvent.TEMP_BUTTON_ASK_A_FRIEND, null
            )
            2 -> with(SurpriseBagOrderActivity) { activity.showInvitationDialog() }
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> activity.viewModel.run {
                viewModelScope.launch {
                    // If the current order or its invitation id is null, the launched coroutine
                    // does nothing.
                    orderFlow.value?.invitationId?.let { returnInvitation(it) }
                }
            }

            5 -> activity.viewModel.run {
                viewModelScope.launch {
                    orderFlow.value?.orderId?.let { markNotCollected(it) }
                }
            }
            else -> activity.finish()
        }
    }

    override fun invoke() = when (kind) {
        6 -> ra.b_2.n0(activity)
        else -> perform()
    }
}
