/*
 * Clears the redeeming flag and changes no other view model state.
 */
package app.invitation

internal class ResetRedeemingLambda(private val viewModel: OrderViewModel) {
    internal operator fun invoke() {
        viewModel.redeeming.value = false
    }
}
