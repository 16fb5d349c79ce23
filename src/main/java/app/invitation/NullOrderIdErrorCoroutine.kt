/*
 * Emits a NullPointerException to the errors flow for a missing order id.
 */
package app.invitation

suspend fun nullOrderIdErrorCoroutine(viewModel: OrderViewModel) {
    viewModel.errors.emit(NullPointerException("OrderId is null"))
}
