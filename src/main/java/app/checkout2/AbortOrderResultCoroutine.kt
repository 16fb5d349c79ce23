/*
 * Aborts an order and reports the outcome as one event on the fragment view model: an ErrorEvent
 * when the call fails, otherwise an AbortEvent carrying the returned order state.
 */
package app.checkout2

import payment.AbortEvent
import payment.ErrorEvent

class AbortOrderResultCoroutine(
    private val abortViewModel: PaymentFragmentViewModel,
    private val orderId: String,
) {
    suspend fun run() {
        val response = abortViewModel.paymentRepository.abortOrder(orderId).getOrElse { e ->
            abortViewModel.getEvents().setValue(ErrorEvent(exception = e))
            return
        }

        // A successful response with no state throws here, so no event is posted.
        val state = response.state ?: throw Exception("Null from server")
        abortViewModel.getEvents().setValue(
            AbortEvent(
                order = state
            )
        )
    }
}
