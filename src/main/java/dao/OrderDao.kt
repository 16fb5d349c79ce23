package dao

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The orders kept on the device, keyed by order id. */
class OrderDao {
    /** One stored order and whether its "not collected" report was sent. */
    data class StoredOrder(val order: Order, val isReported: Boolean = false)

    private val rows = MutableStateFlow<Map<String, StoredOrder>>(emptyMap())

    val orders: StateFlow<Map<String, StoredOrder>>
        get() = rows

    fun getOrder(orderId: String): Order? = rows.value[orderId]?.order

    suspend fun insertOrder(order: Order) {
        synchronized(rows) {
            rows.value = rows.value + (order.orderId to StoredOrder(order))
        }
    }

    /** Replaces the stored order, keeping its reported flag; inserts it when it is new. */
    suspend fun updateOrder(order: Order) {
        synchronized(rows) {
            val reported = rows.value[order.orderId]?.isReported ?: false
            rows.value = rows.value + (order.orderId to StoredOrder(order, reported))
        }
    }

    suspend fun updateOrderState(orderId: String, orderState: OrderState, isReported: Boolean) {
        synchronized(rows) {
            val row = rows.value[orderId] ?: return
            rows.value = rows.value + (orderId to StoredOrder(row.order.copy(state = orderState), isReported))
        }
    }

    suspend fun deleteOrderByInvitationId(invitationId: String) {
        synchronized(rows) {
            rows.value = rows.value.filterValues { it.order.invitationId != invitationId }
        }
    }
}
