package verification

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import security.SecureStorage

/**
 * The view model that ScreenViewModelProvider builds under id 42, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class VerificationViewModel(
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val secureStorage: SecureStorage,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
