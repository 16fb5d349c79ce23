package feedback

import androidx.lifecycle.ViewModel
import repository.ConfigRepository

/**
 * The view model that ScreenViewModelProvider builds under id 2, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class o7feedbackNotificatioViewModel(
    val config: ConfigRepository,
) : ViewModel()
