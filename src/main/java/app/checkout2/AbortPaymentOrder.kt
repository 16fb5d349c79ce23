package app.checkout2

import com.app.tgtg.model.remote.order.response.AbortOrderResponse

// Aborts the stored order; on failure marks the error and reports it.
internal suspend fun abortOrder(viewModel: PaymentViewModel) {
    // Throws before any request if orderId is absent or not a String.
    viewModel.paymentRepository.abortOrder(viewModel.savedStateHandle.get<Any>("orderId")!! as String)
        .onSuccess { response: AbortOrderResponse ->
            viewModel.events.setState(response.state)
            // Removed only on success, so a failed abort keeps the id.
            viewModel.savedStateHandle.remove<String>("orderId")
        }
        .onFailure { e: Throwable ->
            viewModel.isError = true
            viewModel.events.report(e)
        }
}
