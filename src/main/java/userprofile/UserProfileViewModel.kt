package userprofile

import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 39, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class UserProfileViewModel(
    val userRepository: UserRepository,
) : ViewModel()
