package app.checkout2

class IncreaseQuantityCoroutine(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun run() {
        // With quantity 3 and maxQuantity 3 the new quantity is 4, and nothing is emitted.
        val quantity = viewModel.quantityFlow.value + 1
        viewModel.maxQuantity?.let {
            if(quantity > it) return
        }

        viewModel.quantityFlow.emit(quantity)

        viewModel.refreshPriceSpecification()

        val quantityLimit = viewModel.quantityLimit
        // Once the quantity passes the limit, the limit and minQuantity both rise by 5, e.g. limit
        // 10, quantity 11 gives limit 15.
        if(quantity > quantityLimit) {
            viewModel.quantityLimit = quantityLimit + 5
            viewModel.minQuantity += 5
            viewModel.validateItem()
        }
    }
}
