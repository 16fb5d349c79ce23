package promotionoverview

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.PromotionRepository
import repository.UserRepository
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 34, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class PromotionOverviewViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val promotionRepository: PromotionRepository,
    val sessionStore: SessionStore,
    val dataRepository: DataRepository,
) : ViewModel()
