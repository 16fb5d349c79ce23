/*
 * Holds the account overview's observable state. Each value lives in a private MutableStateFlow
 * and is exposed as a read-only StateFlow, so only this view model can change it. The four content
 * flows start as null, and the loading and error flags start as false.
 */
package app.account

import androidx.lifecycle.ViewModel
import core.ApplicationConfig
import datastore.SeenDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import orders.OrderRepository
import repository.ProfileRepository
import repository.UserRepository
import tracking.AnalyticsTracker

class AccountOverviewViewModel(
	val userRepository: UserRepository,
	val profileRepository: ProfileRepository,
	val orderRepository: OrderRepository,
	val eventTrackingManager: AnalyticsTracker,
	applicationConfig: ApplicationConfig,
	val hasBeenSeenDataStore: SeenDataStore
): ViewModel() {

	private val _profileStateFlow = MutableStateFlow<Any?>(null)
	val profileStateFlow: StateFlow<Any?> = _profileStateFlow

	private val _ordersStateFlow = MutableStateFlow<Any?>(null)
	val ordersStateFlow: StateFlow<Any?> = _ordersStateFlow

	private val _addressStateFlow = MutableStateFlow<Any?>(null)
	val addressStateFlow: StateFlow<Any?> = _addressStateFlow

	private val _paymentStateFlow = MutableStateFlow<Any?>(null)
	val paymentStateFlow: StateFlow<Any?> = _paymentStateFlow

	/**
	 * isLoading and isError go through asStateFlow, which also blocks casting back to the mutable
	 * type. The other public flows are the mutable objects typed as StateFlow.
	 */
	private val _isLoadingState = MutableStateFlow(false)
	public val isLoading: StateFlow<Boolean> = _isLoadingState.asStateFlow()


	private val _isErrorState = MutableStateFlow(false)
	public val isError: StateFlow<Boolean> = _isErrorState.asStateFlow()

}
