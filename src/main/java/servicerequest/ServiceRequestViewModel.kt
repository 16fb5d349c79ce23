package servicerequest

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import api.ApiService

/**
 * The view model that ScreenViewModelProvider builds under id 16, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class ServiceRequestViewModel(
    val analyticsTracker: AnalyticsTracker,
    val apiService: ApiService,
) : ViewModel()
