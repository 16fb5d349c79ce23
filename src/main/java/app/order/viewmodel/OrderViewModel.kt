/*
 * Holds the state of one order screen and exposes it as read-only flows: the loaded order, a
 * loading flag, a cancel result, an initial-loading flag and a stream of errors. Fetching,
 * cancelling and rating each run in their own coroutine in viewModelScope, and failures go to the
 * error flow instead of being thrown. Cancelling always ends by reloading the order through
 * fetchOrder, except when the repository returns null. A successful cancel also records the
 * cancelled state in the local brief-order store and sends two analytics events.
 */
package app.order.viewmodel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import dao.BriefOrderDao
import errors.ApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.OrderRepository

class OrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val eventTrackingManager: AnalyticsTracker,
    private val briefOrderDao: BriefOrderDao,
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Stays null until the first successful fetch, and a later failed fetch keeps the last loaded
     * order.
     */
    private val _orderState = MutableStateFlow<Order?>(null)
    val orderStateFlow = _orderState.asStateFlow()

    /**
     * Has no replay, so an error emitted while nothing collects is not delivered later.
     */
    private val _errorEvents = MutableSharedFlow<Throwable>()
    val errorEventsFlow = _errorEvents.asSharedFlow()

    /**
     * Starts true so the screen shows loading before the first fetch completes.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoadingFlow = _isLoading.asStateFlow()

    private val _cancelState = MutableStateFlow<OrderState?>(null)
    val cancelStateFlow = _cancelState.asStateFlow()

    private val _isInitialLoading = MutableStateFlow(true)
    val isInitialLoadingFlow = _isInitialLoading.asStateFlow()

    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            orderRepository.getOrder(orderId).onSuccess {
                _orderState.value = it
            }.onFailure {
                _errorEvents.emit(it)
            }
            // Cleared after both success and failure, since neither branch returns early.
            _isLoading.value = false
        }
    }

    fun cancelOrder(order : Order) {
        viewModelScope.launch {
            _isLoading.value = true
            when(orderRepository.cancelOrder(order.orderId)) {
                CancelOrderState.SUCCESS -> {
                    // fetchOrder launches a separate coroutine and returns at once, so the reload
                    // runs alongside the steps below and also switches the shared loading flag.
                    fetchOrder(order.orderId)
                    // Set only on success, so the other outcomes leave the previous value in the
                    // cancel flow.
                    _cancelState.value = OrderState.CANCELLED
                    briefOrderDao.updateOrderState(OrderState.CANCELLED, order.orderId)
                    eventTrackingManager.trackEvent(
                        AnalyticsEvent.OTHER_PURCHASE_CANCELLED,
                        hashMapOf(
                            AnalyticsParam.ITEM_ID to order.itemId,
                            AnalyticsParam.STORE_ID to order.storeId,
                            AnalyticsParam.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking()
                        )
                    )
                    eventTrackingManager.trackEvent(
                        AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                        hashMapOf(
                            AnalyticsParam.STORE_NAME to order.storeNameAndBranch
                        )
                    )
                }
                CancelOrderState.ALREADY_CANCELLED -> {
                    fetchOrder(order.orderId)
                    _errorEvents.emit(ApiException("CANCEL_FAILED_ALREADY_CANCELLED", null, null))
                }
                CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                    fetchOrder(order.orderId)
                    _errorEvents.emit(ApiException("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null))
                }
                // No state returned: only the loading flag is reset below.
                null -> {}
                else -> {
                    // Covers any other CancelOrderState value; here the error is emitted before
                    // the reload starts.
                    _errorEvents.emit((Exception("OrderId is null")))
                    fetchOrder(order.orderId)
                }
            }
            _isLoading.value = false
        }
    }

    fun resetInitialLoading() {
        viewModelScope.launch {
            _isInitialLoading.value = false
        }
    }

    fun submitRating(orderId: String, rating: OrderRatingItem) {
        viewModelScope.launch {
            // A successful result is ignored, and the loading flag is not touched while rating.
            apiService.rateOrder(orderId, rating).onFailure { _errorEvents.emit(it) }
        }
    }
}
