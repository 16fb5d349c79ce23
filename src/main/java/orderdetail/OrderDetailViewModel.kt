package orderdetail

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiService
import countryregion.CountryRegionFinder
import orders.OrderRepository
import repository.UserRepository

/**
 * The view model that ScreenViewModelProvider builds under id 45, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class OrderDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val apiService: ApiService,
    val countryRegionFinder: CountryRegionFinder,
) : ViewModel()
