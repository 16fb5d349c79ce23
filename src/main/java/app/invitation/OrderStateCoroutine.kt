package app.invitation

import com.app.tgtg.model.remote.order.Order

// Fetches the order and publishes it with its state; a failure goes to the error flow.
suspend fun OrderViewModel.loadOrderState(order: Order) {
    // Loading is cleared in both branches, so a fetch that finishes, successfully or not, ends the
    // loading state.
    loading.value = true
    orderRepository.fetchOrder(order.orderId)
        .onSuccess {
            orderFlow.value = it
            orderStateFlow.value = it.state
            loading.value = false
        }
        .onFailure {
            errors.emit(it)
            loading.value = false
        }
}
