package preferences

import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 41, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class UserPreferencesViewModel(
    val userRepository: UserRepository,
) : ViewModel()
