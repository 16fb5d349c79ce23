package promotions

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import java.time.Clock
import repository.CacheManager
import repository.ConfigRepository
import repository.ProductRepository
import repository.PromotionRepository
import repository.UserRepository
import security.SecureStorage
import storage.LocalStorage
import storage.Settings

/**
 * The view model that ScreenViewModelProvider builds under id 32, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class PromotionsViewModel(
    val settings: Settings,
    val promotionRepository: PromotionRepository,
    val userRepository: UserRepository,
    val remoteConfig: ConfigRepository,
    val cacheManager: CacheManager,
    val productRepository: ProductRepository,
    val timeSource: Clock,
    val analyticsTracker: AnalyticsTracker,
    val localStorage: LocalStorage,
    val secureStorage: SecureStorage,
) : ViewModel()
