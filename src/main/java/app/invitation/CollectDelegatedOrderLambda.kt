package app.invitation

import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Loads the invitation tied to orderId and, if it was accepted, marks the current order as
 * delegated.
 */
internal class CollectDelegatedOrderLambda(
    private val outerViewModel: OrderViewModel,
    private val orderId: String
) {
    internal suspend operator fun invoke() {
        outerViewModel.isLoading.value = true

        val result: Result<Invitation> =
            outerViewModel.invitationRepository.fetchInvitationByOrderId(orderId)

        val invitation: Invitation? = result.getOrNull()

        if (invitation != null) {
            if (invitation.state.isAccepted) {
                // Skipped when no order is loaded yet; the invitation is still published below.
                outerViewModel.orderState.flow.value?.let { order ->
                    val updated: Order = order.copy(
                        state = OrderState.COLLECTION_DELEGATED
                    )
                    // The stored order is updated before the local order flow is replaced.
                    outerViewModel.orderRepository.dao.updateOrder(updated)
                    outerViewModel.orderFlow.value = updated
                }
            }
            // Published whatever its state, not only when accepted.
            outerViewModel.invitation.value = invitation
            outerViewModel.isLoading.value = false
        } else {
            val e: Throwable = result.exceptionOrNull() ?: return
            outerViewModel.errors.emit(e)
            outerViewModel.isLoading.value = false
        }
    }

    private val InvitationState.isAccepted: Boolean
        get() = this == InvitationState.ACCEPTED
}
