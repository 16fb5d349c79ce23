package app.checkout2

/**
 * The price is refreshed on every call, even when the selection is unchanged.
 */
internal suspend fun setVoucherSelectedSuspend(
    viewModel: CheckoutViewModel,
    selected: Boolean
) {
    viewModel.voucherSelectedStateFlow.emit(selected)
    viewModel.refreshPriceSpecification()
}
