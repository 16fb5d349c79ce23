/*
 * Lowers the checkout quantity by one and refreshes the price. Falling below minQuantity, unless
 * it is 1, lowers minQuantity and quantityLimit by 5 and revalidates the item.
 */
package app.checkout2

internal suspend fun decreaseQuantityContinuation(viewModel: CheckoutViewModel) {
    val current = viewModel.quantityFlow.value - 1
    // A decrease from 1 returns without storing 0 or refreshing the price.
    if (current == 0) return
    viewModel.quantityFlow.value = current
    viewModel.refreshPriceSpecification()
    val minQuantity = viewModel.minQuantity
    if (current < minQuantity) {
        if (minQuantity != 1) {
            // For example, minQuantity 6 and new quantity 5 give minQuantity 1.
            viewModel.minQuantity = minQuantity - 5
            viewModel.quantityLimit -= 5
            viewModel.validateItem()
        }
    }
}
