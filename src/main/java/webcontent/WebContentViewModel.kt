package webcontent

import androidx.lifecycle.ViewModel
import repository.ConfigRepository
import security.Encryptor

/**
 * The view model that ScreenViewModelProvider builds under id 57, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class WebContentViewModel(
    val remoteConfig: ConfigRepository,
    val encryptor: Encryptor,
) : ViewModel()
