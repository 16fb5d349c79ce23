package contactpreferences

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 67, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ContactPreferencesViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
