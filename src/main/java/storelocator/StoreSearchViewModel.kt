package storelocator

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.StoreRepository
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 64, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class StoreSearchViewModel(
    val storeRepository: StoreRepository,
    val analyticsTracker: AnalyticsTracker,
    val settings: Settings,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
