package detail

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DataRepository

/**
 * The view model that ScreenViewModelProvider builds under id 12, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class DataDetailViewModel(
    val dataRepository: DataRepository,
    val savedStateHandle: SavedStateHandle,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
