/*
 * Authorizes a payment through the repository and routes the result. With no pending items it
 * confirms the payment and finishes the order; otherwise it checks the order status. isProcessing
 * covers the call. An unknown-host failure launches a retry, and any other failure posts an
 * ErrorEvent.
 */
package app.checkout2

import data.ErrorEvent
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import java.net.UnknownHostException
import kotlinx.coroutines.launch

internal suspend fun authorizePaymentSuspend(
    viewModel: PaymentFragmentViewModel,
    checkoutId: String,
    provider: PaymentProvider,
    payload: AuthorizationPayload
) {
    viewModel.isProcessing = true
    val result = viewModel.paymentRepository.authorizePayment(checkoutId, provider, payload)
    result.onSuccess {
        viewModel.isProcessing = false
        viewModel.showError = false
        if (viewModel.pendingItems.isEmpty()) {
            // The order is finished only when fetchPaymentStatus returns true. When the card is to
            // be stored, biometrics are fetched first, and a failed biometrics call is ignored.
            if (PaymentFragmentViewModel.fetchPaymentStatus(viewModel, it.paymentId)) {
                if (payload.storePaymentCard) {
                    viewModel.paymentRepository.getBiometrics(it.paymentId).onSuccess {
                        viewModel.biometricsResponse = it
                    }
                }
                viewModel.finishOrder(it.orderId)
            }
        } else {
            PaymentFragmentViewModel.fetchOrderStatus(viewModel, it.orderId)
        }
    }.onFailure {
        viewModel.isProcessing = false
        when(it) {
            is UnknownHostException -> {
                // The launched job is kept in retryJob, and no ErrorEvent is posted for this case.
                viewModel.retryJob = viewModel.viewModelScope.launch {
                    retryPaymentSuspend(viewModel, checkoutId, provider, payload)
                }
            }
            else -> viewModel.getEvents().postValue(ErrorEvent(it))
        }
    }
}
