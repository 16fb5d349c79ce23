package app.invitation

/** Makes the current order active again, see [activateOrderAction]. */
internal class ActivateOrderAction(private val viewModel: OrderViewModel) {
    internal suspend operator fun invoke() {
        viewModel.activateOrderAction()
    }
}
