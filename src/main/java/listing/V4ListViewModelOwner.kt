package listing

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 10, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class V4ListViewModelOwner(
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
