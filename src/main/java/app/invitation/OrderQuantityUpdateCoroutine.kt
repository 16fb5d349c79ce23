/*
 * Sets the order's quantity and marks it edited and not saving; a null order stays null.
 */
package app.invitation

suspend fun orderQuantityUpdateCoroutine(viewModel: OrderViewModel, quantity: Int) {
    val updated = viewModel.orderFlow.value?.copy(isEdited = true, isSaving = false, quantity = quantity)
    viewModel.orderFlow.emit(updated)
}
