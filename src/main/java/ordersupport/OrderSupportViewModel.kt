package ordersupport

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.BriefOrderDao
import orders.OrderRepository
import repository.ConfigRepository
import repository.ContactUsRepository
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 9, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderSupportViewModel(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val briefOrderDao: BriefOrderDao,
    val analyticsTracker: AnalyticsTracker,
    val contactUsRepository: ContactUsRepository,
    val userRepository: UserRepository,
    val remoteConfig: ConfigRepository,
) : ViewModel()
