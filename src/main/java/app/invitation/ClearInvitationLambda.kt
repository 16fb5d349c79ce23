/*
 * Clears the saved invitation id and the invitation loading flag.
 */
package app.invitation

internal class ClearInvitationLambda(private val viewModel: OrderViewModel) {
    internal operator fun invoke() {
        viewModel.savedInvitationId = null
        viewModel.isLoadingInvitation.value = false
    }
}
