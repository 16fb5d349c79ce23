package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import data.OrderRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import repository.InvitationRepository
import session.UserSession

/** The order being collected in the store, and the loyalty stamps it earns. */
class PickupViewModel(
    val orderRepository: OrderRepository,
    val invitationRepository: InvitationRepository,
    val userSession: UserSession,
    val analytics: AnalyticsTracker,
) : ViewModel() {
    val events = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    val isLoading = MutableStateFlow(false)
    val orderState = MutableStateFlow<Order?>(null)
    val orderStateFlow = MutableStateFlow<OrderState?>(null)

    /** The order whose pickup is under way; its quantity adds to the stamps. */
    val pendingOrder = MutableStateFlow<Order?>(null)
    var hasUpdatedStamps: Boolean = false

    /** How the order is collected: by a friend through an invitation, or by its owner. */
    fun collectionType(): String? {
        val order = orderState.value ?: pendingOrder.value ?: return null
        return if (order.invitationId != null) "DELEGATED" else "SELF"
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        analytics.trackEvent(event, params)
    }
}
