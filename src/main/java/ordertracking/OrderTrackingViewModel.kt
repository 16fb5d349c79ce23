package ordertracking

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import orders.OrderRepository

/**
 * The view model that ScreenViewModelProvider builds under id 56, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderTrackingViewModel(
    val orderRepository: OrderRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
