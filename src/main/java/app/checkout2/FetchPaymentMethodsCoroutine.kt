package app.checkout2

import app.payment.PaymentRequestFactory

/**
 * Without an item there is no id to request payment methods for, so the error is posted to
 * errors instead.
 */
private suspend fun CheckoutViewModel.FetchPaymentMethodsCoroutine() {
    loadingState.value = true
    val item = getItem() ?: run {
        errors.value = Exception("item null")
        loadingState.value = false
        return
    }

    val request = PaymentRequestFactory.createRequest()
    val result = paymentRepository.fetchPaymentMethods(item.information.itemId, request)
    result.exceptionOrNull()?.let { exception ->
        errors.value = exception
    }
    // A failed result skips this; the methods state changes only when the response holds a
    // non-null list.
    result.getOrNull()?.let { paymentMethodsResponse ->
        paymentMethodsResponse.paymentMethods?.let { paymentMethods ->
            paymentMethodsStateFlow.value = paymentMethods
        }
    }
    loadingState.value = false
}

internal suspend fun fetchPaymentMethodsFor(viewModel: CheckoutViewModel) = viewModel.FetchPaymentMethodsCoroutine()
