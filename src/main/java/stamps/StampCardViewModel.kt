package stamps

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import api.ApiService
import repository.DataRepository
import repository.ProductRepository
import repository.UserRepository
import security.SecureStorage

/**
 * The view model that ScreenViewModelProvider builds under id 22, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class StampCardViewModel(
    val dataRepository: DataRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val productRepository: ProductRepository,
    val apiService: ApiService,
    val secureStorage: SecureStorage,
) : ViewModel()
