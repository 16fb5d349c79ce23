package app.invitation

/** Fetches the order an invitation hands over, see [collectOrderAction]. */
suspend fun fetchOrderCoroutine(viewModel: OrderViewModel, invitationId: String, fromInvitation: Boolean) {
    viewModel.collectOrderAction(invitationId, fromInvitation)
}
