package gallery

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import galleryloader.GalleryLoader
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 24, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class GalleryViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val galleryLoader: GalleryLoader,
) : ViewModel()
