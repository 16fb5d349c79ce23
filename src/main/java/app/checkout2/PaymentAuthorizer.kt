/*
 * Sends an authorization request for an order and routes the outcome. A failed call emits an
 * ErrorEvent and reports the order failure in a separate coroutine. A response in a finished state
 * completes the payment directly. Otherwise, when a paymentId came back, the user must confirm
 * first, the card may be stored, and success is checked before completion.
 */
package app.checkout2

import payment.ErrorEvent
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch

class PaymentAuthorizer(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val payload: AuthorizationPayload,
    private val methods: PaymentMethods
) {
    suspend fun authorize() {
        // Throws if no returnUrl was put into savedStateHandle before authorize is called.
        val returnUrl = viewModel.savedStateHandle.get<String>("returnUrl")!!
        
        val authResult = viewModel.paymentRepository.authorizePayment(
            orderId, 
            payload, 
            methods.paymentProvider, 
            returnUrl
        )
        
        val exception = authResult.exceptionOrNull()
        if (exception != null) { 
            viewModel.events.send(ErrorEvent(exception)) 
            viewModel.viewModelScope.launch { reportOrderFailure(viewModel, orderId) }
            return
        }
        
        val response = authResult.getOrThrow()
        viewModel.savedStateHandle["paymentId"] = response.paymentId
        
        if (response.state == OrderState.AUTHORIZED || response.state == OrderState.CAPTURED || response.state == OrderState.REDEEMED) {
            onPaymentCompleted(viewModel, response.orderId!!)
        } else if (response.paymentId.isNotEmpty()) {
            viewModel.savedStateHandle["paymentId"] = response.paymentId
            if (awaitUserConfirmation(viewModel, response.paymentId)) {
                if (payload.storePaymentCard) {
                    // A failure to store the card is dropped and does not stop the success check.
                    val storedCard = viewModel.paymentRepository.storePaymentCard(response.paymentId).getOrNull()
                    if (storedCard != null) { 
                        viewModel.biometricsResponse = storedCard 
                    }
                }
                if (checkPaymentSuccess(viewModel, response.orderId)) {
                    onPaymentCompleted(viewModel, response.orderId)
                }
            }
        }
    }
}
