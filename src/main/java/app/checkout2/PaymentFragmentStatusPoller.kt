package app.checkout2

import com.app.tgtg.model.remote.order.PaymentStatus
import kotlinx.coroutines.delay
import payment.BackNavigationEvent
import payment.PaymentAuthorizedAction
import payment.PaymentFailedAction
import payment.PaymentTimeoutEvent
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Polls a payment of [PaymentFragmentViewModel]. Every branch that ends polling clears the shared
 * flag, so the loop exits at its next check.
 */
@Suppress("RedundantSuspendModifier")
private class PaymentFragmentStatusPoller(
    private val polling: AtomicBoolean,
    private val owner: PaymentFragmentViewModel,
    private val paymentId: String,
    private val startTime: Long,
    private val orderId: String,
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // Polls every 3 seconds until a final state, an error or the timeout
        while (polling.get()) {
            // The wait comes before each request, so the first status check happens 3 seconds
            // after start.
            delay(3000)
            try {
                // A status that is not Payments throws ClassCastException, which is caught below
                // and handled like a pending state.
                owner.paymentRepository.getPaymentStatus(paymentId).onSuccess { paymentStatus ->
                    when (paymentStatus.state) {
                        PaymentStatus.FAILED, PaymentStatus.ABORTED -> {
                            owner.getPaymentEvents().send(PaymentFailedAction(paymentStatus.failureReason))
                            polling.set(false)
                        }

                        PaymentStatus.USER_ABORTED -> {
                            owner.getPaymentEvents().send(BackNavigationEvent)
                            polling.set(false)
                        }

                        PaymentStatus.AUTHORIZED, PaymentStatus.CAPTURED -> {
                            owner.getPaymentEvents().send(PaymentAuthorizedAction(orderId))
                            polling.set(false)
                        }
                        else -> checkTimeout()
                    }
                }.onFailure { exception ->
                    Timber.e(exception)
                    // A failed request stops polling without sending any event.
                    polling.set(false)
                }
            } catch (exception: ClassCastException) {
                checkTimeout()
            }
        }
    }

    private fun checkTimeout() {
        // Wall-clock milliseconds since startTime. For example, startTime 1000 and timeoutMillis
        // 60000 time out once the clock passes 61000.
        if (System.currentTimeMillis() - startTime > owner.timeoutMillis) {
            owner.getPaymentEvents().send(PaymentTimeoutEvent)
            polling.set(false)
        }
    }
}

/** Polls the payment every 3 seconds until a final state, a failed fetch or the timeout. */
internal suspend fun pollPaymentStatus(
    polling: AtomicBoolean,
    owner: PaymentFragmentViewModel,
    paymentId: String,
    startTime: Long,
    orderId: String,
) = PaymentFragmentStatusPoller(polling, owner, paymentId, startTime, orderId).run()
