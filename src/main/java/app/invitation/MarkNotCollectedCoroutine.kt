/*
 * Marks an order not collected on the server, then mirrors that state into the local order table
 * and the view model's flows. The work is bracketed by loading set to true and then false.
 */
package app.invitation

import com.app.tgtg.model.remote.order.OrderState

suspend fun OrderViewModel.markNotCollected(orderId: String) {
    loading.emit(true)

    invitationRepository.markOrderNotCollected(orderId).fold(
        onSuccess = { _ ->
            orderRepository.dao.apply {
                updateOrderState(
                    orderId = orderId,
                    orderState = OrderState.NOT_COLLECTED,
                    isReported = false,
                )
            }

            orderFlow.value?.copy(
                state = OrderState.NOT_COLLECTED,
            )
                .also {
                    // If no order was loaded, the copy is null and null is emitted here.
                    orderFlow.emit(it)
                    orderStateFlow.emit(OrderState.NOT_COLLECTED)
                }
        },
        onFailure = { error ->
            errors.emit(error)
        },
    )

    loading.emit(false)
}
