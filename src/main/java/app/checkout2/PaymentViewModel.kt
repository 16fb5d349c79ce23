package app.checkout2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import params.PaymentParams
import payment.PaymentRepository
import paymentevents.BackNavigationEvent
import paymentevents.PaymentAuthorizedAction
import paymentevents.PaymentEvent
import paymentevents.PaymentFailedAction
import paymentevents.ReauthorizationRequiredAction
import security.BiometricCipher
import security.SecureStorage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The legacy payment screen's view model: it pays the order created at checkout with the method
 * the user picked, follows the payment to its end and tells the screen through [getEvents].
 * The screen's arguments are in [savedStateHandle] ("selectedPaymentMethod", "returnUrl",
 * "isDonation", "itemId", "orderCreatedAt", "hasBeenRedirected"); the order id is kept under "orderId"
 * and the payment id under "paymentId".
 */
class PaymentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val biometricCipher: BiometricCipher,
    val analyticsTracker: AnalyticsTracker,
    val secureStorage: SecureStorage,
) : AndroidViewModel(application) {

    private val paymentEvents = MutableLiveData<PaymentEvent>()

    /** The payment events, for code that sends them from coroutines. */
    val events = PaymentEventSink(paymentEvents)

    /** Emitted with the order id when the paid card was saved for biometric payment. */
    val biometricsEvents = MutableLiveData<String>()

    val pollTimeoutMillis: Long = POLLING_TIMEOUT_MILLIS

    var selectedPaymentMethod: PaymentMethods? = savedStateHandle["selectedPaymentMethod"]
    var biometricsResponse: BiometricsResponse? = null
    var isAuthorizationFinished: Boolean = true
    var isError: Boolean = false
    var authorizationJob: Job? = null
    var successCheckJob: Job? = null
    var pollingJob: Job? = null

    val paymentId: String? get() = savedStateHandle["paymentId"]
    val orderId: String? get() = savedStateHandle["orderId"]
    val checkoutStartTime: Long get() = savedStateHandle["orderCreatedAt"] ?: 0L

    @JvmName("paymentEventLiveData")
    fun getEvents(): MutableLiveData<PaymentEvent> = paymentEvents

    fun getItemId(): String? = savedStateHandle["itemId"]

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        analyticsTracker.trackEvent(event, params)
    }

    // region choosing how to pay

    /** Starts paying with the method: its form, the saved card (with biometrics) or the direct payment. */
    fun selectPaymentMethod(paymentMethods: PaymentMethods) {
        selectedPaymentMethod = paymentMethods
        events.send(paymentEventFor(paymentMethods, secureStorage))
    }

    /** Pays with the saved card without biometrics. */
    fun continuePayment(paymentMethods: PaymentMethods) {
        selectedPaymentMethod = paymentMethods
        events.send(paymentEventWithoutBiometrics(paymentMethods))
    }

    /** The saved card's data could not be decrypted: it is paid without biometrics. */
    fun onBiometricDecryptFailed(paymentMethods: PaymentMethods) {
        continuePayment(paymentMethods)
    }

    // endregion

    // region authorizing

    /** Pays the order with the payload of a submitted form (or Satispay); uses the saved "returnUrl". */
    fun authorizePayment(orderId: String, payload: AuthorizationPayload, paymentMethods: PaymentMethods) {
        savedStateHandle["orderId"] = orderId
        savedStateHandle[KEY_LEGACY_PAYMENT] = true
        selectedPaymentMethod = paymentMethods
        isAuthorizationFinished = false
        authorizationJob = viewModelScope.launch {
            try {
                PaymentAuthorizer(this@PaymentViewModel, orderId, payload, paymentMethods).authorize()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                events.report(e)
            }
            isAuthorizationFinished = true
        }
    }

    /** Pays the order in the Bancontact app. */
    fun authorizeBcmcHPP(
        paymentMethods: PaymentMethods,
        orderId: String,
        itemType: String?,
        checkoutStartTime: Long,
        pickupStart: Any?,
    ) {
        BcmcPaymentAuthorizer(paymentMethods, this, orderId, itemType.orEmpty(), checkoutStartTime, pickupStart?.toString().orEmpty())
            .authorize()
    }

    /** Pays the order with the user's voucher. */
    fun authorizeVoucher(paymentMethods: PaymentMethods, orderId: String, itemType: String?, checkoutStartTime: Long, pickupStart: Any?) {
        launchAuthorization(
            this,
            AuthorizationPayload(paymentType = paymentMethods.paymentType?.name),
            paymentMethods,
            orderId,
            itemType,
            checkoutStartTime,
            pickupStart,
        )
    }

    /** Pays the order as a charity (no money is taken). */
    fun authorizeCharity(paymentMethods: PaymentMethods, orderId: String, itemType: String?, checkoutStartTime: Long, pickupStart: Any?) =
        authorizeVoucher(paymentMethods, orderId, itemType, checkoutStartTime, pickupStart)

    /**
     * Whether the payment is paid. A payment that still needs the user (3DS2, redirect, QR code,
     * Satispay) or the provider is followed by polling, which tells the screen how it ends.
     */
    suspend fun verifyPayment(paymentId: String): Boolean {
        savedStateHandle["paymentId"] = paymentId
        val payment = paymentRepository.getPaymentStatus(paymentId).getOrElse {
            events.report(it)
            return false
        }
        return when (payment.state) {
            PaymentStatus.AUTHORIZED, PaymentStatus.CAPTURED -> true
            PaymentStatus.FAILED, PaymentStatus.ABORTED -> {
                events.send(PaymentFailedAction(payment.failureReason))
                false
            }
            PaymentStatus.USER_ABORTED -> {
                events.send(BackNavigationEvent)
                false
            }
            PaymentStatus.REAUTHORIZATION_REQUIRED -> {
                events.send(ReauthorizationRequiredAction)
                false
            }
            else -> {
                startPolling(paymentId, payment.orderId.ifEmpty { orderId })
                false
            }
        }
    }

    /** The payment is done: the screen opens the order (after the biometrics offer when a card was saved). */
    fun finishPayment(orderId: String?) {
        val id = orderId ?: this.orderId
        if (id == null) {
            events.report(IllegalStateException("No order id for the finished payment"))
            return
        }
        isError = false
        if (biometricsResponse?.savedPaymentMethodIdentifier != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) biometricsEvents.value = id else biometricsEvents.postValue(id)
        } else {
            events.send(PaymentAuthorizedAction(id))
        }
    }

    // endregion

    // region following the payment

    /**
     * Polls the payment until it ends; an action it needs (redirect, 3DS2, QR, Satispay) is sent
     * on the way. A payment made through the legacy (v3) calls is polled with those.
     */
    fun startPolling(paymentId: String, orderId: String?) {
        savedStateHandle["paymentId"] = paymentId
        if (savedStateHandle.get<Boolean>(KEY_LEGACY_PAYMENT) == true) {
            startLegacyPolling(paymentId, orderId ?: this.orderId.orEmpty())
            return
        }
        pollingJob?.cancel()
        val params = PaymentParams(
            selectedPaymentMethod,
            checkoutStartTime,
            orderId ?: this.orderId.orEmpty(),
            paymentId,
            savedStateHandle["isDonation"] ?: false,
            savedStateHandle["returnUrl"],
            getItemId(),
            savedStateHandle["hasBeenRedirected"] ?: false,
        )
        pollingJob = viewModelScope.launch {
            PaymentStatusPollingCoroutine(this@PaymentViewModel, params).run()
        }
    }

    /** Polls a legacy (v3) payment every 3 seconds until it ends. */
    fun startLegacyPolling(paymentId: String, orderId: String) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            PaymentStatusPoller(AtomicBoolean(true), this@PaymentViewModel, paymentId, System.currentTimeMillis(), orderId).run()
        }
    }

    /** Whether the stored payment went through after all (an error is then not shown). */
    suspend fun checkPaymentSucceeded(): Boolean =
        if (savedStateHandle.get<Boolean>(KEY_LEGACY_PAYMENT) == true) {
            checkPaymentSuccess(this, orderId)
        } else {
            PaymentSuccessCheck(this).isPaymentSuccessful()
        }

    // endregion

    /** Aborts the stored order; the result comes as an abort event. */
    fun abortOrder() {
        viewModelScope.launch { app.checkout2.abortOrder(this@PaymentViewModel) }
    }

    /** Forgets the payment in progress, so that the user can choose again. */
    fun reset() {
        pollingJob?.cancel()
        authorizationJob?.cancel()
        successCheckJob?.cancel()
        selectedPaymentMethod = null
        biometricsResponse = null
        isError = false
        isAuthorizationFinished = true
        savedStateHandle.remove<String>("paymentId")
    }

    companion object {
        /** How long a payment is polled before the screen is told it timed out. */
        const val POLLING_TIMEOUT_MILLIS = 120_000L

        /** Saved-state key: the payment was made through the legacy (v3) calls. */
        private const val KEY_LEGACY_PAYMENT = "legacyPayment"
    }
}

/**
 * Authorizes the order with the payload in the view model's scope. The last three values
 * describe the checkout (item type, start time, pickup start) and are not sent.
 */
internal fun launchAuthorization(
    viewModel: PaymentViewModel,
    payload: AuthorizationPayload,
    paymentMethods: PaymentMethods,
    orderId: String,
    itemType: String?,
    checkoutStartTime: Long,
    pickupStart: Any?,
) {
    viewModel.savedStateHandle["orderId"] = orderId
    viewModel.savedStateHandle["legacyPayment"] = false
    viewModel.selectedPaymentMethod = paymentMethods
    viewModel.authorizationJob = viewModel.viewModelScope.launch {
        try {
            PaymentAuthorizeCoroutine(viewModel, orderId, paymentMethods.paymentProvider ?: PaymentProvider.ADYEN, payload).run()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            viewModel.events.report(e)
        }
    }
}

/** Releases the order whose payment could not be started; a refusal is only logged. */
internal suspend fun reportOrderFailure(viewModel: PaymentViewModel, orderId: String) {
    viewModel.paymentRepository.abortOrder(orderId).onFailure { logging.Logger.logException(it) }
}

internal fun onPaymentCompleted(viewModel: PaymentViewModel, orderId: String) {
    viewModel.finishPayment(orderId)
}

/**
 * Whether the legacy (v3) payment is paid. One that waits for the user sends its action
 * (Satispay, redirect, 3DS2, QR code, await) and is polled until it ends; a failed or cancelled
 * one is sent as such.
 */
internal suspend fun awaitUserConfirmation(viewModel: PaymentViewModel, paymentId: String): Boolean {
    val payment = viewModel.paymentRepository.fetchPaymentStatus(paymentId).getOrElse {
        viewModel.events.report(it)
        return false
    }
    when (payment.state) {
        OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.REDEEMED -> return true
        OrderState.FAILED, OrderState.ABORTED -> viewModel.events.send(PaymentFailedAction(payment.failureReason))
        OrderState.USER_ABORTED -> viewModel.events.send(BackNavigationEvent)
        else -> {
            payment.payload?.let { additionalActionEvent(payment.paymentProvider, it) }?.let { viewModel.events.send(it) }
            viewModel.startLegacyPolling(paymentId, payment.orderId.ifEmpty { viewModel.orderId.orEmpty() })
        }
    }
    return false
}

/** Whether the stored legacy (v3) payment of the order is authorized or captured. */
internal suspend fun checkPaymentSuccess(viewModel: PaymentViewModel, orderId: String?): Boolean {
    val paymentId = viewModel.paymentId ?: return false
    val payment = viewModel.paymentRepository.fetchPaymentStatus(paymentId).getOrNull() ?: return false
    return payment.state == OrderState.AUTHORIZED || payment.state == OrderState.CAPTURED
}
