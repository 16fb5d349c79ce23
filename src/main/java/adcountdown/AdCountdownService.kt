package adcountdown

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.CartRepository
import repository.DataRepository
import repository.UserRepository
import session.SessionStore
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 1, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class AdCountdownService(
    val savedStateHandle: SavedStateHandle,
    val cartRepository: CartRepository,
    val settings: Settings,
    val dataRepository: DataRepository,
    val userRepository: UserRepository,
    val sessionStore: SessionStore,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
