package receipt

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import orders.OrderRepository
import security.SecureStorage

/**
 * The view model that ScreenViewModelProvider builds under id 54, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ReceiptViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val secureStorage: SecureStorage,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
