/*
 * Fetches the invitation for an order and publishes it, whatever its state. If the invitation is
 * accepted, the current order is copied with the collection-delegated state. That copy is written
 * through the repository DAO before orderFlow is replaced, so observers only see a state that is
 * already stored. A failed fetch is emitted to the errors stream.
 */
package app.invitation

import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

internal class CollectDelegatedOrderLambda(
    private val viewModel: OrderViewModel,
    private val orderId: String
) {
    internal suspend operator fun invoke() {
        viewModel.loading.value = true

        val result: Result<Invitation> =
            viewModel.invitationRepository.fetchInvitationByOrderId(orderId)

        val invitation: Invitation? = result.getOrNull()

        // The order changes only for ACCEPTED, and the update is skipped when orderFlow holds no
        // order.
        if (invitation != null) {
            if (invitation.state.isAccepted) {
                viewModel.orderFlow.value?.let { order ->
                    val updated: Order = order.copy(
                        state = OrderState.COLLECTION_DELEGATED
                    )
                    // The stored order is updated before the local order flow is replaced.
                    viewModel.orderRepository.dao.updateOrder(updated)
                    viewModel.orderFlow.value = updated
                }
            }
            viewModel.invitation.value = invitation
            viewModel.loading.value = false
        } else {
            val e: Throwable = result.exceptionOrNull() ?: return
            viewModel.errors.emit(e)
            viewModel.loading.value = false
        }
    }

    private val InvitationState.isAccepted: Boolean
        get() = this == InvitationState.ACCEPTED
}
