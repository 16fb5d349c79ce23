package cart

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.RemoteCartRepository
import repository.UserRepository
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 31, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class CartViewModel(
    val cartRepository: RemoteCartRepository,
    val userRepository: UserRepository,
    val settings: Settings,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
