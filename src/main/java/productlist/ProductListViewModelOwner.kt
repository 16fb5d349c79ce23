package productlist

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 3, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ProductListViewModelOwner(
    val dataRepository: DataRepository,
    val productRepository: ProductRepository,
    val analyticsTracker: AnalyticsTracker,
    val sessionStore: SessionStore,
) : ViewModel()
