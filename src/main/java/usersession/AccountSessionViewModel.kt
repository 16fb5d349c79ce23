package usersession

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 23, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class AccountSessionViewModel(
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val sessionStore: SessionStore,
) : ViewModel()
