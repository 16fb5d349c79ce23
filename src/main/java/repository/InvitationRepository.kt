package repository

import api.ApiService
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.order.Order

/** The invitations with which an order owner lets a friend collect the order. */
class InvitationRepository(
    val api: ApiService,
) {
    /** Creates the order's invitation, or enables it again (owner). */
    suspend fun createOrEnableInvitation(orderId: String): Result<Invitation> = api.createOrEnableInvitation(orderId)

    /** The invitation of an order. */
    suspend fun fetchInvitationByOrderId(orderId: String): Result<Invitation> = api.getInvitationByOrder(orderId)

    /** The invitation and its order behind a received link. */
    suspend fun getInvitationFromDeeplink(invitationExternalId: String): Result<InvitationFromDeeplinkResponse> =
        api.getInvitationFromDeeplink(invitationExternalId)

    /** Accepts the invitation (collector). */
    suspend fun acceptInvitation(invitationExternalId: String): Result<Invitation> = api.acceptInvitation(invitationExternalId)

    /** Sends the invitation back (collector). */
    suspend fun regretInvitation(invitationId: String): Result<Invitation> = api.regretInvitation(invitationId)

    /** Takes the invitation back (owner). */
    suspend fun disableInvitation(invitationId: String): Result<Invitation> = api.disableInvitation(invitationId)

    /** Collects the delegated order in the store (collector); [method] says how, e.g. "Swipe". */
    suspend fun fulfillInvitation(invitationId: String, method: String): Result<Invitation> =
        api.fulfillInvitation(invitationId, FulfillmentRequest(method))

    /** The order an accepted invitation hands over. */
    suspend fun fetchInvitationOrder(invitationId: String): Result<Order> = api.getInvitationOrder(invitationId).map { it.order }

    /** The order by its own id, or, with [viaInvitation], by the invitation id that hands it over. */
    suspend fun fetchOrder(id: String, viaInvitation: Boolean): Result<Order> =
        (if (viaInvitation) api.getInvitationOrder(id) else api.getOrder(id)).map { it.order }

    /** Reports the delegated order of [orderId] as not collected, through its invitation. */
    suspend fun markOrderNotCollected(orderId: String): Result<Invitation> =
        api.getInvitationByOrder(orderId).mapCatching { invitation ->
            api.markInvitationNotCollected(invitation.id).getOrThrow()
            invitation
        }
}
