package rating

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 48, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class RatingViewModel(
    val analyticsTracker: AnalyticsTracker,
    val userRepository: UserRepository,
) : ViewModel()
