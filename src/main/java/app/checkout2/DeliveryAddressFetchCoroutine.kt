package app.checkout2

class DeliveryAddressFetchCoroutine(
    private val viewModel: CheckoutViewModel
) {

    suspend fun run() {

        val item = viewModel.getItem()
        val itemId = item?.information?.itemId

        val result = viewModel.paymentRepository.getDeliveryAddressInfo(itemId)

        // Only success clears loadingState. On failure it keeps its value and the error is posted
        // to errors.
        result.onSuccess { address ->

            viewModel.deliveryAddressFlow.value = address
            viewModel.loadingState.value = false

        }.onFailure { error ->

            viewModel.errors.handleError(error)
        }
    }
}
