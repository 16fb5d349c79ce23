package consentscreen

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import storage.LocalStorage

/**
 * The view model that ScreenViewModelProvider builds under id 66, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ConsentScreenViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val localStorage: LocalStorage,
    val consentScreenUuid: String,
    val deviceId: String,
) : ViewModel()
