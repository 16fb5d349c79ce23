package repository

import api.ApiService
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import dao.OrderDao

/**
 * The orders of the backend and of the device. Every order fetched is also stored on the device.
 */
class OrderRepository(
    val api: ApiService,
    val dao: OrderDao = OrderDao(),
) {
    /**
     * Fetches the order. With an invitation id the order is fetched through that invitation, as a
     * collector sees it.
     */
    suspend fun getOrder(orderId: String, invitationId: String? = null): Result<Order> {
        val result = if (invitationId == null) api.getOrder(orderId) else api.getInvitationOrder(invitationId)
        return result.map { it.order }.onSuccess { dao.updateOrder(it) }
    }

    /** [getOrder], through the invitation of the stored order if it has one (a collector's order). */
    suspend fun fetchOrder(orderId: String): Result<Order> = getOrder(orderId, dao.getOrder(orderId)?.invitationId)

    /** Cancels the order; null when the call failed. */
    suspend fun cancelOrder(orderId: String): CancelOrderState? =
        api.cancelOrder(orderId, CancelOrderRequest()).getOrNull()?.state

    /** Redeems (collects) the order in the store; [method] says how, e.g. "Swipe". */
    suspend fun redeemOrder(orderId: String, method: String): Result<Unit> =
        api.redeemOrder(orderId, RedeemOrderRequest(method)).map { }
}
