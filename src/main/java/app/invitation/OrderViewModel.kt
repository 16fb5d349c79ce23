package app.invitation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import dao.BriefOrderDao
import data.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import preferences.PreferenceFlags
import repository.InvitationRepository
import session.UserSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrderViewModel(
    val orderRepository: OrderRepository,
    val savedStateHandle: SavedStateHandle,
    val invitationRepository: InvitationRepository,
    val briefOrderDao: BriefOrderDao,
    val userSession: UserSession,
    val analyticsTracker: AnalyticsTracker,
    val dataStore: PreferenceFlags = PreferenceFlags(),
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    val state = MutableStateFlow(OrderState.UNKNOWN)
    val events = MutableSharedFlow<Boolean>()

    // The order and delegation ("ask a friend") state of the surprise-bag order screen.
    var orderId: String? = savedStateHandle.get<String>(NavigationKeys.Args.ORDER_ID)
    var savedInvitationId: String? = null
    var canRedeem: Boolean = true
    var isInvitationPending: Boolean = false
    var delayElapsed: Boolean = false

    val loading = MutableStateFlow(false)
    val isLoadingOrder = MutableStateFlow(false)
    val isLoadingInvitation = MutableStateFlow(false)

    /** The order shown. */
    val orderFlow = MutableStateFlow<Order?>(null)
    val orderStateFlow = MutableStateFlow<OrderState?>(null)

    val invitation = MutableStateFlow<Invitation?>(null)
    val acceptedInvitation = MutableSharedFlow<Invitation>(replay = 1)
    val pendingInvitation = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)

    val invitationNotFound = MutableSharedFlow<Boolean>(replay = 1)
    val regionNotFound = MutableStateFlow(false)
    val errorFlag = MutableStateFlow(false)
    val isUnauthorized = MutableStateFlow(false)
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    val activated = MutableStateFlow(false)
    val redeeming = MutableStateFlow(false)

    /** Carries [InvitationSignal] and [CompletionSignal] values. */
    val signal = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    /** Where the screen should go: [ShowDelegatedOrder], [CompletionSignal] or null. */
    val navigation = MutableStateFlow<Any?>(null)

    /** Books the collected order and its loyalty stamps. */
    val pickup by lazy { PickupViewModel(orderRepository, invitationRepository, userSession, analyticsTracker) }

    /** The invitation the owner created to share, once created. */
    val createdInvitation = MutableStateFlow<Invitation?>(null)
    init {
        // Polling is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            loadOrder(savedStateHandle[NavigationKeys.Args.ORDER_ID])
        }
    }

    // Polls every 5 seconds until the order is redeemed or cancelled
    suspend fun loadOrder(orderId: String?) {
        // A null order id or any failed fetch, even mid-polling, emits true on events and ends
        // polling.
        orderId?.let {
            val order = orderRepository.getOrder(orderId)
            if (order.isSuccess) {
                if (order.getOrThrow().state != OrderState.REDEEMED && order.getOrThrow().state != OrderState.CANCELLED) {
                    delay(5000L)
                    loadOrder(orderId)
                } else {
                    // Only a terminal state is published, so state stays UNKNOWN while polling.
                    state.value = order.getOrThrow().state
                }
            } else {
                events.emit(true)
            }
        } ?: events.emit(true)
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        analyticsTracker.trackEvent(event, params)
    }

    /** Keeps the order now in the user's hands in the device's order list. */
    fun onOrderCollected(order: Order) {
        viewModelScope.launch {
            submitOrder(BriefOrder.orderToBriefOrder(userSession.user().userId, order))
        }
    }

    /** Fetches the order that the invitation hands over. */
    suspend fun fetchOrderForInvitation(invitationId: String) {
        collectOrderAction(invitationId, false)
    }

    /** Remembers the loaded order as the one this screen is about. */
    fun processOrder(order: Order) {
        orderId = order.orderId
    }

    /** Opens the sender's own order behind an invitation link. */
    fun openRelatedEntity(relatedEntityId: String) {
        orderId = relatedEntityId
        viewModelScope.launch { OrderStateLambda(this@OrderViewModel, relatedEntityId)() }
    }

    /** Loads the order this screen was opened for, or the invitation behind it. */
    fun load() {
        val id = orderId
        viewModelScope.launch {
            if (id != null) OrderStateLambda(this@OrderViewModel, id)() else invitationLookupCoroutine(this@OrderViewModel)
        }
    }

    /** Fetches the shown order again. */
    suspend fun refreshOrder(activity: SurpriseBagOrderActivity) {
        val order = orderFlow.value ?: return nullOrderIdErrorCoroutine(this)
        loadOrderState(order)
    }

    /** Creates (or enables) the invitation of the shown order so the owner can share it. */
    fun createInvitation() {
        val id = orderFlow.value?.orderId ?: orderId ?: return
        viewModelScope.launch {
            loading.value = true
            invitationRepository.createOrEnableInvitation(id)
                .onSuccess {
                    invitation.value = it
                    createdInvitation.value = it
                    OrderStateLambda(this@OrderViewModel, id)()
                }
                .onFailure { errors.emit(it) }
            loading.value = false
        }
    }

    /**
     * Collects the order in the store: a delegated order through its invitation, the user's own
     * order directly. The order is fetched again afterwards.
     */
    fun redeem(method: String) {
        viewModelScope.launch {
            val order = orderFlow.value ?: return@launch nullOrderIdErrorCoroutine(this@OrderViewModel)
            loading.value = true
            val invitationId = order.invitationId
            val result = if (order.state == OrderState.COLLECTION_DELEGATED && invitationId != null) {
                invitationRepository.fulfillInvitation(invitationId, method).map { }
            } else {
                orderRepository.redeemOrder(order.orderId, method)
            }
            result.onSuccess {
                loadOrderState(order)
                completePickup(pickup.also { it.pendingOrder.value = order }, order.orderId, method)
            }.onFailure { errors.emit(it) }
            loading.value = false
        }
    }
}
