package editprofile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 53, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class EditProfileViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
) : ViewModel()
