/*
 * Fetches delivery info for the checkout item and publishes its default address, setting the
 * loading flag around the request.
 */
package app.checkout2

private suspend fun CheckoutViewModel.LoadDeliveryInfoCoroutine() {
    loadingState.value = true

    // Requires getItem() to be non-null here.
    val itemId = getItem()!!.information.itemId
    val result = paymentRepository.getDeliveryInfo(itemId)

    result.exceptionOrNull()?.let { exception ->
        errors.value = exception
        return
    }

    val deliveryInfo = result.getOrNull()
    // True only when a default address came back; addressState gets that address or null.
    this@LoadDeliveryInfoCoroutine.isAddressPrefilled = deliveryInfo?.defaultDeliveryAddress != null
    addressState.value = deliveryInfo?.defaultDeliveryAddress
    loadingState.value = false
}

internal suspend fun loadDeliveryInfoFor(viewModel: CheckoutViewModel) = viewModel.LoadDeliveryInfoCoroutine()
