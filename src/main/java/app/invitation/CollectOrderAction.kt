/*
 * Fetches an invitation order by id and publishes it. For invitations, it stores a
 * COLLECTION_DELEGATED copy, shows the delegated screen, then signals completion. Unauthorized
 * failures set errorFlag and are tracked, other failures go to errors, and loading is cleared on
 * every path.
 */
package app.invitation

import analytics.AnalyticsEvent
import api.ApiException
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay

suspend fun OrderViewModel.collectOrderAction(orderId: String, fromInvitation: Boolean) {
    loading.value = true
    invitationRepository.fetchInvitationOrder(orderId)
        .onSuccess { order: Order ->
            if (fromInvitation) {
                navigation.value = ShowDelegatedOrder
                val updatedOrder = order.copy(state = OrderState.COLLECTION_DELEGATED)
                orderRepository.dao.insertOrder(updatedOrder)
                orderFlow.value = updatedOrder
                // Keeps ShowDelegatedOrder on screen for 2000 ms before COMPLETE replaces it.
                delay(2000)
                navigation.value = CompletionSignal.COMPLETE
                onOrderCollected(order)
                loading.value = false
            } else {
                orderFlow.value = order
                onOrderCollected(order)
                loading.value = false
            }
        }
        .onFailure { error: Throwable ->
            if (error is ApiException && error.code == "UNAUTHORIZED") {
                errorFlag.value = true
                trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else {
                errors.emit(error)
            }
            loading.value = false
        }
}
