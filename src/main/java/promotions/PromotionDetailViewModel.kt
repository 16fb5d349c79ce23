package promotions

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import async.AppCoroutineScope
import repository.CacheManager
import repository.PromotionRepository
import repository.UserRepository
import security.SecureStorage

/**
 * The view model that ScreenViewModelProvider builds under id 61, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class PromotionDetailViewModel(
    val coroutineScope: AppCoroutineScope,
    val cacheManager: CacheManager,
    val promotionRepository: PromotionRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val savedStateHandle: SavedStateHandle,
    val secureStorage: SecureStorage,
) : ViewModel()
