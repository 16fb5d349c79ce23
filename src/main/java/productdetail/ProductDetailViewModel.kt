package productdetail

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.ProductRepository
import security.TokenStore

/**
 * The view model that ScreenViewModelProvider builds under id 13, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ProductDetailViewModel(
    val dataRepository: DataRepository,
    val analyticsTracker: AnalyticsTracker,
    val savedStateHandle: SavedStateHandle,
    val productRepository: ProductRepository,
    val tokenStore: TokenStore,
) : ViewModel()
