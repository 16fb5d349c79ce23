package app.checkout2

class CountdownTickCoroutine(
    private val timerViewModel: CheckoutViewModel,
) {
    suspend fun run() {
        // With quantity 3 and maxQuantity 3, tick is 4 and the method returns without emitting.
        val tick = timerViewModel.quantityFlow.value.toInt() + 1
        timerViewModel.maxQuantity?.toInt()?.let {
            if(tick > it) return
        }

        timerViewModel.quantityFlow.emit(tick)

        timerViewModel.refreshPriceSpecification()

        val quantityLimit = timerViewModel.quantityLimit
        // Once tick passes the limit, the limit and minQuantity both rise by 5, e.g. limit 10,
        // tick 11 gives limit 15.
        if(tick > quantityLimit) {
            timerViewModel.quantityLimit = quantityLimit + 5
            timerViewModel.minQuantity += 5
            timerViewModel.validateItem()
        }
    }
}
