package viewerfocus

import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 5, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class B8guessharderforviewerfocusViewModel(
    val userRepository: UserRepository,
) : ViewModel()
