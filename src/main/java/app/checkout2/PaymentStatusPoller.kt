/*
 * Polls the payment status every three seconds while the shared polling flag stays true, and turns
 * each result into view model events. A poll either stops on a terminal state, keeps going, or
 * stops after the timeout. A failed fetch is logged and stops polling with no event sent. Clearing
 * the flag from outside ends the loop after the current wait and poll.
 */
package app.checkout2

import payment.BackNavigationEvent
import payment.PaymentAuthorizedAction
import payment.PaymentFailedAction
import payment.PaymentTimeoutEvent
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import logging.Logger

class PaymentStatusPoller(
    private val polling: AtomicBoolean,
    private val viewModel: PaymentViewModel,
    private val paymentId: String,
    private val startTime: Long,
    private val orderId: String
) {
    suspend fun run() {
        while (polling.get()) {
            delay(3000)
            try {
                val result = viewModel.paymentRepository.fetchPaymentStatus(paymentId)
                result.onSuccess { response ->
                    processResponse(response)
                }
                result.exceptionOrNull()?.let { ex ->
                    Logger.logException(ex)
                    polling.set(false)
                }
            } catch (e: ClassCastException) {
                // A response of an unexpected type only counts toward the timeout
                if (System.currentTimeMillis() - startTime > viewModel.pollTimeoutMillis) {
                    viewModel.events.send(PaymentTimeoutEvent)
                    polling.set(false)
                }
            }
        }
    }

    /**
     * Terminal states are tested before the timeout, so a late AUTHORIZED still wins. Example:
     * with pollTimeoutMillis of 60000 and a state that matches none of these branches, polling
     * continues until a response arrives more than 60000 ms after startTime, around the twentieth
     * poll, and then PaymentTimeoutEvent is sent.
     */
    private suspend fun processResponse(response: LegacyPaymentResponse) {
        when {
            response.state == OrderState.FAILED || response.state == OrderState.ABORTED -> {
                viewModel.events.send(PaymentFailedAction(response.failureReason))
                polling.set(false)
            }
            response.state == OrderState.USER_ABORTED -> {
                viewModel.events.send(BackNavigationEvent)
                polling.set(false)
            }
            response.state == OrderState.AUTHORIZED || response.state == OrderState.CAPTURED -> {
                viewModel.events.send(PaymentAuthorizedAction(orderId))
                polling.set(false)
            }
            System.currentTimeMillis() - startTime > viewModel.pollTimeoutMillis -> {
                viewModel.events.send(PaymentTimeoutEvent)
                polling.set(false)
            }
        }
    }
}
