package countryregion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model that ScreenViewModelProvider builds under id 6, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class CountryRegionViewModel(
    val savedStateHandle: SavedStateHandle,
    val countryRegionFinder: CountryRegionFinder,
) : ViewModel()
