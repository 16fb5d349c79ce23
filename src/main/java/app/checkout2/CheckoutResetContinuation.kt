package app.checkout2

/**
 * Restores the defaults: quantity 1, minQuantity 1, quantityLimit 5, and no active or pending
 * payment method.
 */
internal suspend fun checkoutResetContinuation(viewModel: CheckoutViewModel) {
    viewModel.quantityFlow.value = 1
    viewModel.selectedPriceSpecification.value = null
    viewModel.isProcessingFlow.value = false
    viewModel.isAdyenFlow.value = false
    viewModel.selectedPaymentMethodFlow.value = null
    viewModel.paymentMethodsStateFlow.value = emptyList()
    viewModel.isPaymentMethodSelectedByUser = false
    viewModel.minQuantity = 1
    viewModel.quantityLimit = 5
    viewModel.pendingPaymentMethod = null
}
