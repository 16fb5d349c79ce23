package orderstatus

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import orders.OrderRepository

/**
 * The view model that ScreenViewModelProvider builds under id 59, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderStatusViewModel(
    val orderRepository: OrderRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
