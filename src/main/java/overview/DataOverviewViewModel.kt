package overview

import androidx.lifecycle.ViewModel
import repository.DataRepository

/**
 * The view model that ScreenViewModelProvider builds under id 25, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class DataOverviewViewModel(
    val dataRepository: DataRepository,
) : ViewModel()
