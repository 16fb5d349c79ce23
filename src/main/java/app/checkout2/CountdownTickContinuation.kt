package app.checkout2

internal suspend fun countdownTickContinuation(viewModel: CheckoutViewModel) {
    val current = viewModel.quantityFlow.value - 1
    // A tick from 1 returns without storing 0 or refreshing the order.
    if (current == 0) return
    viewModel.quantityFlow.value = current
    viewModel.refreshPriceSpecification()
    val minQuantity = viewModel.minQuantity
    if (current < minQuantity) {
        if (minQuantity != 1) {
            viewModel.minQuantity = minQuantity - 5
            viewModel.quantityLimit -= 5
            viewModel.validateItem()
        }
    }
}
