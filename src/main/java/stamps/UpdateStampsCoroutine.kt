package stamps

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import security.SecureStorage
import security.TokenStore
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 36, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class UpdateStampsCoroutine(
    val dataRepository: DataRepository,
    val analyticsTracker: AnalyticsTracker,
    val savedStateHandle: SavedStateHandle,
    val settings: Settings,
    val productRepository: ProductRepository,
    val tokenStore: TokenStore,
    val secureStorage: SecureStorage,
) : ViewModel()
