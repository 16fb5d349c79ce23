package app.invitation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.OrderState
import data.OrderRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OrderViewModel(val orderRepository: OrderRepository, val savedStateHandle: SavedStateHandle) : ViewModel() {
    val state = MutableStateFlow(OrderState.UNKNOWN)
    val stateView = state
    val events = MutableSharedFlow<Boolean>()
    val eventsView = events.asSharedFlow()
    init {
        // Polling is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            loadOrder(savedStateHandle[NavigationKeys.Args.ORDER_ID])
        }
    }

    // Polls every 5 seconds until the order is redeemed or cancelled
    suspend fun loadOrder(orderId: String?) {
        // A null order id or any failed fetch, even mid-polling, emits true on events and ends
        // polling.
        orderId?.let {
            val order = orderRepository.findOrder(orderId)
            if (order.isSuccess) {
                if (order.getOrThrow().state != OrderState.REDEEMED && order.getOrThrow().state != OrderState.CANCELLED) {
                    delay(5000L)
                    loadOrder(orderId)
                } else {
                    // Only a terminal state is published, so state stays UNKNOWN while polling.
                    state.value = order.getOrThrow().state
                }
            } else {
                events.emit(true)
            }
        } ?: events.emit(true)
    }
}
