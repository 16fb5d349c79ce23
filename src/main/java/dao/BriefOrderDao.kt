package dao

import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The brief orders kept on the device, keyed by order id. */
class BriefOrderDao {
    private val rows = MutableStateFlow<Map<String, BriefOrder>>(emptyMap())

    val briefOrders: StateFlow<Map<String, BriefOrder>>
        get() = rows

    fun getBriefOrder(orderId: String): BriefOrder? = rows.value[orderId]

    /** Inserts the brief order, replacing one with the same order id. */
    suspend fun insert(briefOrder: BriefOrder) {
        synchronized(rows) { rows.value = rows.value + (briefOrder.orderId to briefOrder) }
    }

    suspend fun updateOrderState(orderState: OrderState, orderId: String) {
        synchronized(rows) {
            val row = rows.value[orderId] ?: return
            rows.value = rows.value + (orderId to row.copy(state = orderState))
        }
    }

    suspend fun deleteBriefOrdersByInvitationId(invitationId: String) {
        synchronized(rows) { rows.value = rows.value.filterValues { it.invitationId != invitationId } }
    }
}
