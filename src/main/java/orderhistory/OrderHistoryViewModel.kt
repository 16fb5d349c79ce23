package orderhistory

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import orders.OrderRepository
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 44, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderHistoryViewModel(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
