package app.checkout2

/**
 * The order is refreshed on every call, even when the enabled value is unchanged.
 */
internal suspend fun emitBooleanSuspend(
    viewModel: CheckoutViewModel,
    enabled: Boolean
) {
    viewModel.voucherSelectedStateFlow.emit(enabled)
    viewModel.refreshPriceSpecification()
}
