package product

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import api.ApiService

/**
 * The view model that ScreenViewModelProvider builds under id 14, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ProductService(
    val apiService: ApiService,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
