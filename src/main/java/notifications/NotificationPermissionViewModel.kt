package notifications

import analytics.AnalyticsTracker
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import repository.UserRepository
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 43, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class NotificationPermissionViewModel(
    val settings: Settings,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val notificationManager: NotificationManagerCompat,
) : ViewModel()
