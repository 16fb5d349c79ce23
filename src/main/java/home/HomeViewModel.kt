package home

import analytics.AnalyticsTracker
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import orders.OrderRepository
import repository.ConfigRepository
import repository.InvitationRepository
import repository.UserRepository
import resources.ResourceProvider
import security.SecureStorage
import session.SessionStore
import storage.PreferencesStore
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 33, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class HomeViewModel(
    val remoteConfig: ConfigRepository,
    val userRepository: UserRepository,
    val invitationRepository: InvitationRepository,
    val settings: Settings,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val secureStorage: SecureStorage,
    val analyticsTracker: AnalyticsTracker,
    val preferencesStore: PreferencesStore,
    val sessionStore: SessionStore,
    val resourceProvider: ResourceProvider,
) : ViewModel()
