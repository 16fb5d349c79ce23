package search

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import storage.PreferencesStore

/**
 * The view model that ScreenViewModelProvider builds under id 18, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class SearchViewModel(
    val preferencesStore: PreferencesStore,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
