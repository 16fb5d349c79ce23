package home

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import repository.BannerRepository

/**
 * The view model that ScreenViewModelProvider builds under id 26, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class BannerViewModel(
    val bannerRepository: BannerRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
