package appinfo

import androidx.lifecycle.ViewModel
import api.ApiService
import storage.LibFile

/**
 * The view model that ScreenViewModelProvider builds under id 46, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class AppInfoViewModel(
    val apiService: ApiService,
    val appSettings: LibFile,
) : ViewModel()
