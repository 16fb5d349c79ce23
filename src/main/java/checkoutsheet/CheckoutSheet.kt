package checkoutsheet

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.ConfigRepository
import repository.DataRepository
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 15, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class CheckoutSheet(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val remoteConfig: ConfigRepository,
    val dataRepository: DataRepository,
) : ViewModel()
