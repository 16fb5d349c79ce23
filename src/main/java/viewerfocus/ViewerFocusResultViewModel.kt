package viewerfocus

import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 40, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ViewerFocusResultViewModel(
    val userRepository: UserRepository,
) : ViewModel()
