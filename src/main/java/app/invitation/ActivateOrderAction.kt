/*
 * When orderFlow holds an order, this copies it as ACTIVE, saves it through the DAO, publishes it,
 * sets activated and clears loading.
 */
package app.invitation

import com.app.tgtg.model.remote.order.OrderState

suspend fun OrderViewModel.activateOrderAction() {
    val order = orderFlow.value ?: return
    val activeOrder = order.copy(state = OrderState.ACTIVE)
    orderRepository.dao.updateOrder(activeOrder)
    orderFlow.value = activeOrder
    onOrderCollected(activeOrder)
    activated.value = true
    loading.value = false
}
