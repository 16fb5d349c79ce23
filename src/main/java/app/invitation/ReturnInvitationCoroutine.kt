package app.invitation

suspend fun OrderViewModel.returnInvitation(invitationId: String) {
    loading.emit(true)

    // Local brief orders and the order are deleted only after the regret succeeds; failure leaves
    // them untouched.
    invitationRepository.regretInvitation(invitationId).fold(
        onSuccess = { invitation ->
            val id = invitation.id

            briefOrderDao.deleteBriefOrdersByInvitationId(id)

            orderRepository.dao.deleteOrderByInvitationId(id)

            loading.emit(false)
            redeeming.emit(true)
        },
        onFailure = {
            errors.emit(it)
            loading.emit(false)
        },
    )
}
