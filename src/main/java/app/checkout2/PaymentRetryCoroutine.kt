/*
 * Repeats the authorization request once after a delay and follows the same success path as
 * PaymentAuthorizeCoroutine, but any failure posts an ErrorEvent and no further retry is launched.
 */
package app.checkout2

import payment.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.delay

class PaymentRetryCoroutine(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val provider: PaymentProvider,
    private val payload: AuthorizationPayload,
) {
    suspend fun run() {
        // Set before the pause, so authorization reads as unfinished for the whole 2.5 second
        // wait.
        viewModel.isAuthorizationFinished = false

        // Wait before retrying the authorization
        delay(1000L + 1500L)

        val authorization = viewModel.paymentRepository
            .authorizePayment(
                orderId = orderId,
                provider = provider,
                payload = payload
            )
            .getOrElse { e ->
                viewModel.isAuthorizationFinished = true
                viewModel.getEvents().setValue(ErrorEvent(e))
                return
            }

        viewModel.isAuthorizationFinished = true
        val paymentId = authorization.paymentId
        if (viewModel.verifyPayment(paymentId)) {
            // A failed biometrics fetch is ignored; finishPayment runs either way once
            // verification passes.
            if (payload.storePaymentCard) {
                viewModel.paymentRepository.getBiometrics(paymentId)
                    .onSuccess {
                        viewModel.biometricsResponse = it
                    }
            }
            viewModel.finishPayment(authorization.orderId)
        }
    }
}
