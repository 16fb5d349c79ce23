/*
 * Holds the checkout screen's state for buying one item: the item, quantity, price specification,
 * payment methods, voucher choice, created order, terms and delivery address. Most of this sits in
 * MutableStateFlows, each paired with a read-only StateFlow view for observers. Public entry
 * points launch coroutines in viewModelScope and call suspend helpers that receive this view model
 * and update its flows and fields. The item and the order id come from the SavedStateHandle under
 * the keys "item" and "orderId". The tracking methods build analytics parameter maps from the
 * current payment and voucher state.
 */
package app.checkout2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import navigation.CheckoutNavigationState
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import payment.PaymentRepository
import user.UserRepository
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes two UserRepository parameters: isCharityUser reads userRepo, while isNotCharityUser and
 * getTermsUrl read userRepository and userRepo respectively.
 */
class CheckoutViewModel(
    val state: SavedStateHandle,
    val userRepo: UserRepository,
    val eventTrackingManager: AnalyticsTracker,
    val paymentRepository: PaymentRepository,
    val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Created on first access. selectVoucherPrice posts exceptions here with postValue, so that
     * path can be called from any thread.
     */
    val errors: CheckoutNavigationState
            by lazy { CheckoutNavigationState.create() }

    /**
     * Read once at construction, so a later change in user data does not update this value.
     */
    val isCharityUser = userRepo.userData.isCharityUser
    val isNotCharityUser: Boolean = !userRepository.userData.isCharityUser
    val loadingState = MutableStateFlow(false)

    val selectedPriceSpecification = MutableStateFlow<PriceSpecification?>(null)

    val priceSpecificationStateFlow =
        MutableStateFlow<ExtendedPriceSpecification?>(null)

    val paymentMethodsStateFlow =
        MutableStateFlow<List<PaymentMethods>>(emptyList())
    val selectedPaymentMethodFlow = MutableStateFlow<PaymentMethods?>(null)
    val voucherSelectedStateFlow = MutableStateFlow(false)
    val zeroTotalStateFlow = MutableStateFlow(false)
    var isCheckoutScreenTracked: Boolean = false
    /**
     * Sent as IS_DEFAULT_PAYMENT_METHOD in the checkout reserve analytics event.
     */
    var isDefaultPaymentMethod: Boolean = false

    var isAddressPrefilled: Boolean? = null
    var isPaymentMethodSelectedByUser: Boolean = false
    val quantityFlow = MutableStateFlow(1)

    /**
     * When set, validateItem can only lower quantityLimit to this value. With limit 5, a request
     * of 3 gives 3, while a request of 7 leaves 5.
     */
    var requestedQuantity: Int? = null
    val itemFlow = MutableStateFlow<BasicItem?>(null)
    val orderFlow = MutableStateFlow<CreateOrderResponse?>(null)
    val termsFlow =
        MutableStateFlow<String?>(null)
    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    val eventFlow = MutableSharedFlow<CheckoutEvent>()

    val priceSpecificationState =
        priceSpecificationStateFlow.asStateFlow()
    val paymentMethodsFlow: StateFlow<List<PaymentMethods>> =
        paymentMethodsStateFlow.asStateFlow()
    val selectedPaymentMethod: StateFlow<PaymentMethods?> =
        selectedPaymentMethodFlow.asStateFlow()
    val voucherSelectedFlow: StateFlow<Boolean> =
        voucherSelectedStateFlow.asStateFlow()
    val zeroTotalFlow: StateFlow<Boolean> =
        zeroTotalStateFlow.asStateFlow()
    val quantityState = quantityFlow.asStateFlow()
    val item = itemFlow.asStateFlow()
    val order = orderFlow.asStateFlow()
    val terms = termsFlow.asStateFlow()
    val event = eventFlow.asSharedFlow()
    /**
     * A separate LiveData channel that is not fed from the event SharedFlow.
     */
    val eventLiveData = androidx.lifecycle.MutableLiveData<Event<CheckoutEvent>>()

    var userAddress: UserAddress? = null
    var priceSpecification: ExtendedPriceSpecification? = null

    /**
     * Default bounds for the quantity picker. quantityLimit may be lowered by validateItem.
     */
    var minQuantity = 1
    var quantityLimit = 5
    var isError: Boolean = false
    var isPaymentPending: Boolean = false

    /**
     * Does nothing but log when the saved state holds no order id. Otherwise it aborts the order
     * asynchronously and returns at once.
     */
    fun abortStoredOrder() {
        state.get<String>("orderId")?.let {
            viewModelScope.launch {
                abortOrder(it)
            }
        } ?: run {
            Timber.d("ID Not set")
        }
    }

    fun refreshPriceSpecification() {
        viewModelScope.launch {
            selectPriceSpecification()
        }
    }

    /**
     * The candidates are filtered synchronously on the caller's thread, and only the choice among
     * them runs in the coroutine. A saved Adyen method counts only if it is ACTIVE and preferred.
     * Satispay and card each take the first preferred match or null. All voucher methods except
     * FAKE_DOOR are passed on as a list.
     */
    fun selectPaymentMethods(
        isGooglePayAvailable: Boolean,
        googlePayMethod: PaymentMethods?,
        payments: List<PaymentMethods>,
    ) {
        val voucherPayment = payments.filter { it.paymentProvider == PaymentProvider.VOUCHER && it.paymentType != PaymentType.FAKE_DOOR }
        val adyenSavedPayment =
            payments.filter { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT && it.cardStatus == CardStatus.ACTIVE }
                .firstOrNull { it.isPreferred }
        val preferredSatispayPayment =
            payments.firstOrNull { it.isPreferred && it.paymentType == PaymentType.SATISPAY }
        val preferredCardPayment =
            payments.firstOrNull { it.isPreferred && it.paymentType == PaymentType.CREDITCARD }
        viewModelScope.launch {
            preselectPaymentMethod(
                voucherPayment,
                adyenSavedPayment,
                preferredSatispayPayment,
                isGooglePayAvailable,
                googlePayMethod,
                preferredCardPayment
            )
        }
    }

    /**
     * If the saved item has no itemId, nothing happens: the quantity limit stays as it is and no
     * voucher price is loaded.
     */
    fun validateItem() {
        getItem()?.information?.itemId?.let {
            // The requested quantity caps the selectable quantity.
            requestedQuantity?.let { quantity ->
                if (quantityLimit > quantity) {
                    quantityLimit = quantity
                }
            }
            viewModelScope.launch {
                selectVoucherPrice()
            }
        }
    }

    /**
     * Reads the saved state on every call, so callers always see the current "item" entry.
     */
    fun getItem(): BasicItem? =
        state.get("item")

    fun getOrderId(): String? =
        state.get<String?>("orderId")


    /**
     * A manufacturer item whose manufacturer terms URL is null yields an empty string, not null.
     * RESTAURANT and all other types take the same regular terms URL.
     */
    fun getTermsUrl(): String? {
        // Manufacturer items use the manufacturer terms, everything else the regular terms.
        val termsUrl: String = when (getItem()?.itemType) {
            ItemType.MANUFACTURER ->
                userRepo.userData.manufacturerTermsUrl ?: ""
            ItemType.RESTAURANT ->
                userRepo.userData.termsUrl
            else ->
                userRepo.userData.termsUrl
        }
        return termsUrl
    }

    /**
     * isSavedPayment depends only on the selected method, even when the total is zero. Example: a
     * card is selected and a voucher covers the whole price. Method and provider are then reported
     * as VOUCHER, but isSavedPayment is false.
     */
    fun trackCheckoutReserve() {
        val isSavedPayment = selectedPaymentMethod.value?.paymentProvider == PaymentProvider.VOUCHER
                || selectedPaymentMethod.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT
        // A voucher that covers the whole price is reported as VOUCHER, whatever the selected
        // method is.
        val method = if (zeroTotalFlow.value) "VOUCHER"
        else selectedPaymentMethod.value?.paymentType?.name
        val provider = if (zeroTotalFlow.value) PaymentProvider.VOUCHER
        else selectedPaymentMethod.value?.paymentProvider
        val params = hashMapOf<AnalyticsParam, Any?>(
            AnalyticsParam.IS_SAVED_PAYMENT_METHOD to isSavedPayment,
            AnalyticsParam.PAYMENT_METHOD to method,
            AnalyticsParam.PAYMENT_PROVIDER to provider,
            AnalyticsParam.IS_DEFAULT_PAYMENT_METHOD to isDefaultPaymentMethod,
            AnalyticsParam.ITEM_TYPE to getItem()?.itemTypeForTrackingValue(),
            AnalyticsParam.PICKUP_WINDOW_START_SECOND to getItem()?.pickupInterval?.pickupWindowStartSecond,
            AnalyticsParam.IS_NEW_VOUCHER_USED to voucherSelectedFlow.value
        )
        trackEventWithParams(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, params)
    }

    /**
     * The value is cast to Serializable, so a value that does not implement it throws
     * ClassCastException.
     */
    fun trackEvent(event: AnalyticsEvent, key: AnalyticsParam, value: Any) {
        eventTrackingManager.trackEvent(event, key, value as Serializable)
    }

    fun trackEventWithParams(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        eventTrackingManager.trackEvent(event, params)
    }

    /**
     * Same as trackEventWithParams, but only accepts a non-null map.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        trackEventWithParams(event, params)
    }

    /** The largest quantity the user may buy, from the price specifications. */
    var maxQuantity: Int? = null

    /** The voucher amount the user has available. */
    val voucherPriceFlow = MutableStateFlow<Price?>(null)

    var pendingPaymentMethod: PaymentMethods? = null

    /** The delivery address of a parcel order. */
    val addressState = MutableStateFlow<UserAddress?>(null)
    val deliveryAddressFlow = MutableStateFlow<DeliveryAddressInfoResponse?>(null)

    /** The state of a created order that could not be paid for (sold out, limit...), else null. */
    val createOrderState = MutableStateFlow<CreateOrderResponse.CreateOrderState?>(null)

    val isProcessingFlow = MutableStateFlow(false)
    val isAdyenFlow = MutableStateFlow(false)

    /**
     * CancellationException is rethrown so that cancelling viewModelScope still stops the
     * coroutine. Any other failure clears the loading flag and is posted to errors instead of
     * propagating.
     */
    suspend fun selectVoucherPrice() {
        try {
            VoucherPriceCoroutine(this).run(viewModelScope)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            loadingState.value = false
            errors.postValue(e)
        }
    }

    suspend fun selectPriceSpecification() {
        selectPriceSpecificationSuspend(this)
    }

    suspend fun abortOrder(orderId: String) {
        AbortOrderCoroutine(this, orderId).run()
    }

    /**
     * The loading flag is set after the reset finishes, so it ends as showLoadingItem whatever the
     * reset did to it.
     */
    suspend fun resetOrderState(showLoadingItem: Boolean) {
        checkoutResetContinuation(this)
        loadingState.value = showLoadingItem
    }

    /**
     * Forwards the candidates prepared by selectPaymentMethods, in the same order, together with
     * this view model.
     */
    suspend fun preselectPaymentMethod(
        voucherPayments: List<PaymentMethods>,
        savedPayment: PaymentMethods?,
        preferredSatispayPayment: PaymentMethods?,
        isGooglePayAvailable: Boolean,
        googlePayPayment: PaymentMethods?,
        preferredCardPayment: PaymentMethods?,
    ) {
        selectDefaultPaymentMethod(
            voucherPayments, this, savedPayment, preferredSatispayPayment, isGooglePayAvailable, googlePayPayment, preferredCardPayment
        )
    }

    /**
     * Returns the helper's Result. These delegates do no work of their own, so their behaviour on
     * failure depends entirely on the helper they call.
     */
    suspend fun fetchItem(itemId: String): Result<BasicItem> = fetchItemSuspend(this, itemId)

    suspend fun fetchPaymentMethods() = fetchPaymentMethodsFor(this)

    suspend fun loadDeliveryInfo() = loadDeliveryInfoFor(this)

    suspend fun fetchDeliveryAddressInfo() = DeliveryAddressFetchCoroutine(this).run()

    suspend fun validateAddress(address: UserAddress) = validateAddressSuspend(this, address)

    suspend fun setVoucherSelected(selected: Boolean) = setVoucherSelectedSuspend(this, selected)
}
