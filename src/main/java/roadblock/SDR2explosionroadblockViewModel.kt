package roadblock

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.BriefOrderDao
import orders.OrderRepository
import repository.ContactUsRepository

/**
 * The view model that ScreenViewModelProvider builds under id 0, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class SDR2explosionroadblockViewModel(
    val savedStateHandle: SavedStateHandle,
    val analyticsTracker: AnalyticsTracker,
    val contactUsRepository: ContactUsRepository,
    val orderRepository: OrderRepository,
    val briefOrderDao: BriefOrderDao,
) : ViewModel()
