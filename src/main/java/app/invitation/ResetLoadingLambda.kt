package app.invitation

internal class ResetLoadingLambda(private val viewModel: OrderViewModel) {
    /**
     * Clears only isLoadingOrder; loading is untouched.
     */
    internal operator fun invoke() {
        viewModel.isLoadingOrder.value = false
    }
}
