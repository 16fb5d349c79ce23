package invitation

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 30, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class wffinvitationmainViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: AnalyticsTracker,
) : ViewModel()
