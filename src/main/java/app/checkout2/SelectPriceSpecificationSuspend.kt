/*
 * Picks the price specification whose quantity matches the current quantity, from the voucher or
 * no-voucher list. It emits that specification, or null if none matches.
 */
package app.checkout2

internal suspend fun selectPriceSpecificationSuspend(
    viewModel: CheckoutViewModel
) {
    val voucherStatus = viewModel.voucherSelectedFlow.value
    val quantity = viewModel.quantityState.value
    val priceSpecification = if (voucherStatus) {
        viewModel.priceSpecification?.priceSpecificationsVoucher?.find {
            it.quantity == quantity
        }
    } else {
        viewModel.priceSpecification?.priceSpecificationsNoVoucher?.find {
            it.quantity == quantity
        }
    }
    // zeroTotal is true only with a voucher and a total of exactly 0 minor units; a missing match
    // gives false.
    if (viewModel.voucherSelectedFlow.value) {
        viewModel.zeroTotalStateFlow.emit(priceSpecification?.total?.minorUnits == 0L)
    } else {
        viewModel.zeroTotalStateFlow.emit(false)
    }
    viewModel.selectedPriceSpecification.emit(priceSpecification)
}
