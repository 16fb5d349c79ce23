/*
 * Requests payment authorization for an order and, on success, verifies the returned payment and
 * finishes it through the view model. isAuthorizationFinished stays false only while the request
 * runs. A host-resolution failure launches one PaymentRetryCoroutine in the view model scope, kept
 * as authorizationJob; any other failure posts an ErrorEvent.
 */
package app.checkout2

import payment.ErrorEvent
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import java.net.UnknownHostException
import kotlinx.coroutines.launch

class PaymentAuthorizeCoroutine(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val provider: PaymentProvider,
    private val payload: AuthorizationPayload,
) {
    suspend fun run() {
        viewModel.isAuthorizationFinished = false

        val authorization = viewModel.paymentRepository
            .authorizePayment(
                orderId = orderId,
                provider = provider,
                payload = payload
            )
            .getOrElse { e ->
                viewModel.isAuthorizationFinished = true

                if(e is UnknownHostException) {
                    viewModel.authorizationJob = viewModel.viewModelScope.launch {
                        PaymentRetryCoroutine(viewModel, orderId, provider, payload).run()
                    }
                } else {
                    viewModel.getEvents().setValue(ErrorEvent(e))
                }
                return
            }

        viewModel.isAuthorizationFinished = true
        // Throws if the response has no payment id.
        val paymentId = authorization.paymentId!!
        if (viewModel.verifyPayment(paymentId)) {
            // Biometrics are fetched only when the card is to be stored; a failed fetch is ignored
            // and the payment still finishes.
            if (payload.storePaymentCard) {
                viewModel.paymentRepository.getBiometrics(paymentId)
                    .onSuccess { viewModel.biometricsResponse = it }
            }
            viewModel.finishPayment(authorization.orderId!!)
        }
    }
}
