package coupons

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.DataRepository
import repository.PromotionRepository
import repository.UserRepository
import security.Encryptor
import session.SessionStore

/**
 * The view model that ScreenViewModelProvider builds under id 58, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class CouponViewModel(
    val userRepository: UserRepository,
    val promotionRepository: PromotionRepository,
    val analyticsTracker: AnalyticsTracker,
    val sessionStore: SessionStore,
    val encryptor: Encryptor,
    val dataRepository: DataRepository,
) : ViewModel()
