package browse

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import repository.UserRepository
import session.SessionStore
import storage.PreferencesStore

/**
 * The view model that ScreenViewModelProvider builds under id 11, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ProductBrowseViewModel(
    val dataRepository: DataRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val productRepository: ProductRepository,
    val preferencesStore: PreferencesStore,
    val sessionStore: SessionStore,
) : ViewModel()
