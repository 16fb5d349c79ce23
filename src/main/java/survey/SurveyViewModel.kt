package survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.UserRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 50, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class SurveyViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val sessionStore: SessionStore,
    val dataRepository: DataRepository,
) : ViewModel()
