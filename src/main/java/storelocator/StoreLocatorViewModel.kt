package storelocator

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.StoreRepository
import repository.UserRepository
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 63, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class StoreLocatorViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val analyticsTracker: AnalyticsTracker,
    val settings: Settings,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
