package language

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 52, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class LanguageViewModel(
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
