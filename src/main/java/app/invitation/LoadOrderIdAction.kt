/*
 * Passes the saved-state order_id, which may be null, to loadOrder.
 */
package app.invitation

suspend fun OrderViewModel.loadOrderIdAction() {
    val orderId = savedStateHandle.get("order_id") as String?
    loadOrder(orderId)
}
