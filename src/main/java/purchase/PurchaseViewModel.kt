package purchase

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import countryregion.CountryRegionFinder
import repository.DataRepository
import repository.ProductRepository
import repository.UserRepository
import security.SecureStorage
import security.TokenStore
import session.SessionStore
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 28, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class PurchaseViewModel(
    val dataRepository: DataRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val savedStateHandle: SavedStateHandle,
    val settings: Settings,
    val sessionStore: SessionStore,
    val deviceInfo: CountryRegionFinder,
    val secureStorage: SecureStorage,
    val productRepository: ProductRepository,
    val tokenStore: TokenStore,
) : ViewModel()
