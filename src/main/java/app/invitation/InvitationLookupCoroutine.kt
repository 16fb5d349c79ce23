/*
 * Loads the order directly when an order id is known; otherwise looks up an invitation by the
 * saved ORDERID value and fetches its order.
 */
package app.invitation

import api.ApiException

suspend fun invitationLookupCoroutine(viewModel: OrderViewModel) {
    val orderId = viewModel.orderId
    if (orderId != null) {
        viewModel.orderRepository.fetchOrder(orderId)
        viewModel.loading.emit(false)
        return
    }
    // With neither id available, returns without emitting anything.
    val invitationId = viewModel.savedStateHandle.get<String>("ORDERID") ?: return

    viewModel.loading.emit(true)
    val result = viewModel.invitationRepository.fetchInvitationByOrderId(invitationId)
    val error = result.exceptionOrNull()
    if (error == null) {
        val invitation = result.getOrThrow()
        viewModel.acceptedInvitation.emit(invitation)
        viewModel.fetchOrderForInvitation(invitation.id)
        return
    }

    // Only ENTITY_NOT_FOUND_IN_REGION maps to not-found; every other failure goes to errors.
    if (error is ApiException && error.code == "ENTITY_NOT_FOUND_IN_REGION") {
        viewModel.invitationNotFound.emit(true)
    } else {
        viewModel.errors.emit(error)
    }
    viewModel.loading.emit(false)
}
