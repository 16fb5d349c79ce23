package menu

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 35, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class MenuViewModel(
    val analyticsTracker: AnalyticsTracker,
    val userRepository: UserRepository,
) : ViewModel()
