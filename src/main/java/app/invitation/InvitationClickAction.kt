/*
 * Runs one of three invitation actions chosen by kind. The invitation is read from a Compose State
 * when the action runs, not when the object is built. Kind 0 goes back and logs a decline with the
 * related order id. Kind 1 opens the order screen with the invitation's order data. Any other kind
 * opens the store screen.
 */
package app.invitation

import androidx.compose.runtime.State
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse

class InvitationClickAction(
    private val activity: SurpriseBagOrderActivity,
    private val invitationState: State<InvitationFromDeeplinkResponse?>,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * The secondary constructor swaps the argument order and fixes kind to 2, the store-screen
     * branch.
     */
    constructor(
        invitationState: State<InvitationFromDeeplinkResponse?>,
        activity: SurpriseBagOrderActivity,
    ) : this(activity, invitationState, 2)

    override fun invoke() = perform()

    fun perform() {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                activity.viewModel.trackEvent(
                    AnalyticsEvent.ACTION_INVITATION_DECLINED,
                    mapOf(AnalyticsParam.ORDER_ID to invitationState.value?.invitation?.relatedEntityId),
                )
            }
            1 -> with(SurpriseBagOrderActivity) {
                activity.startOrderActivity(
                    orderData = invitationState.value?.orderDataForInvitation,
                )
            }
            else -> invitationState.value?.orderDataForInvitation?.storeInfo?.storeId?.let { storeId ->
                with(SurpriseBagOrderActivity) {
                    // Skipped when the state, the order data, the store info or the store id is
                    // null.
                    activity.startStoreSelectActivity(storeId)
                }
            }
        }
    }
}
