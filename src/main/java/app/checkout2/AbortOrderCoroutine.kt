/*
 * Aborts an order through the repository; on success it emits any returned state and drops the
 * saved order id, and on failure it marks the payment as pending and posts the error.
 */
package app.checkout2

class AbortOrderCoroutine(
    private val orderViewModel: CheckoutViewModel,
    private val orderId: String,
) {
    suspend fun run() {
        val response = orderViewModel.paymentRepository.abortOrder(
            orderId = orderId
        ).getOrElse { e ->
            orderViewModel.isPaymentPending = true
            orderViewModel.errors.setValue(e)
            return
        }

        val state = response.state
        if (state != null) {
            orderViewModel.eventFlow.emit(state)
        }

        // Reached only after a successful abort, so a failed call keeps the saved order id.
        orderViewModel.state.remove<String>("orderId")
    }
}
