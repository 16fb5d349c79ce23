package orderstatus

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.BriefOrderDao
import orders.OrderRepository
import repository.ConfigRepository
import repository.InvitationRepository
import repository.UserRepository
import resources.ResourceProvider
import security.SecureStorage
import tracking.Tracker

/**
 * The view model that ScreenViewModelProvider builds under id 65, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderConfirmationViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val invitationRepository: InvitationRepository,
    val analyticsTracker: AnalyticsTracker,
    val secureStorage: SecureStorage,
    val tracker: Tracker,
    val remoteConfig: ConfigRepository,
    val briefOrderDao: BriefOrderDao,
    val resourceProvider: ResourceProvider,
) : ViewModel()
