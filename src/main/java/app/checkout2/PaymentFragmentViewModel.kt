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
import app.payment.PaymentRepository
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paymentevents.BackNavigationEvent
import paymentevents.ErrorEvent
import paymentevents.PaymentAuthorizedAction
import paymentevents.PaymentEvent
import paymentevents.PaymentFailedAction
import paymentevents.QrCodeAction2
import paymentevents.ReauthorizationRequiredAction
import paymentevents.RedirectAction
import security.BiometricCipher
import security.SecureStorage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view model of the new payment flow's [app.checkout.PaymentFragment], built by
 * ScreenViewModelProvider under id 47. It pays the order
 * created at checkout, follows the payment to its end and tells the screen through [getEvents];
 * the payment id of a paid card that can be saved for biometric payment comes on [biometricsEvents].
 */
class PaymentFragmentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val biometricCipher: BiometricCipher,
    val analyticsTracker: AnalyticsTracker,
    val secureStorage: SecureStorage,
) : AndroidViewModel(application) {

    private val paymentEvents = MutableLiveData<PaymentEvent>()
    private val eventSink = PaymentEventSink(paymentEvents)

    /** Emitted with the payment id when the paid card can be saved for biometric payment. */
    val biometricsEvents = MutableLiveData<String>()

    /** Emitted with the order id when the order has several payments to choose from ([payments]). */
    val paymentSelection = MutableLiveData<String>()

    val timeoutMillis: Long = PaymentViewModel.POLLING_TIMEOUT_MILLIS

    val payments: MutableList<Payments> = mutableListOf()
    var selectedPaymentMethod: PaymentMethods? = savedStateHandle["selectedPaymentMethod"]
    var biometricsResponse: BiometricsResponse? = null
    var isProcessing: Boolean = false
    var showError: Boolean = false
    var retryJob: Job? = null
    var pollingJob: Job? = null

    /** Order items still to be paid by another payment; none in a single payment. */
    val pendingItems: Collection<Payments> get() = payments.filter { it.state != PaymentStatus.AUTHORIZED && it.state != PaymentStatus.CAPTURED && it.paymentId != paymentId }

    /** Whether the paid card is to be offered for biometric payment. */
    var biometricsEnabled: Boolean = false

    val paymentId: String? get() = savedStateHandle["paymentId"]
    val orderId: String? get() = savedStateHandle["orderId"]

    @JvmName("paymentEventLiveData")
    fun getEvents(): MutableLiveData<PaymentEvent> = paymentEvents

    fun getPaymentEvents(): PaymentEventSink = eventSink

    @JvmName("storePaymentId")
    fun setPaymentId(paymentId: String) {
        savedStateHandle["paymentId"] = paymentId
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        analyticsTracker.trackEvent(event, params)
    }

    // region choosing how to pay

    /** Starts paying with the method: its form, the saved card (with biometrics) or the direct payment. */
    fun selectPaymentMethod(paymentMethods: PaymentMethods) {
        selectedPaymentMethod = paymentMethods
        eventSink.send(paymentEventFor(paymentMethods, secureStorage))
    }

    /** Pays with the saved card without biometrics. */
    fun authorizeWithoutBiometrics(paymentMethods: PaymentMethods) {
        selectedPaymentMethod = paymentMethods
        eventSink.send(paymentEventWithoutBiometrics(paymentMethods))
    }

    /** The saved card's data could not be decrypted: it is paid without biometrics. */
    fun handleDecryptFailure(paymentMethods: PaymentMethods) {
        authorizeWithoutBiometrics(paymentMethods)
    }

    // endregion

    // region authorizing

    /**
     * Pays the order with the payload. The vouchers (when the user uses them), item type and
     * pickup start describe the checkout and are not sent.
     */
    fun startPayment(
        payload: AuthorizationPayload,
        paymentMethods: PaymentMethods,
        orderId: String,
        timestamp: Long,
        total: Price,
        vouchers: Map<*, *>?,
        itemType: String?,
        pickupStart: Any?,
    ) {
        authorize(orderId, payload, paymentMethods)
    }

    /** Pays the order with the payload of a submitted form (or Satispay). */
    fun authorize(orderId: String, payload: AuthorizationPayload, paymentMethods: PaymentMethods) {
        savedStateHandle["orderId"] = orderId
        selectedPaymentMethod = paymentMethods
        biometricsEnabled = payload.storePaymentCard
        viewModelScope.launch {
            try {
                authorizePaymentSuspend(this@PaymentFragmentViewModel, orderId, paymentMethods.paymentProvider ?: PaymentProvider.ADYEN, payload)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                eventSink.report(e)
            }
        }
    }

    /** Pays the order in the Bancontact app. */
    fun authorizeBcmcHPP(
        paymentMethods: PaymentMethods,
        includeVouchers: Boolean?,
        vouchers: Map<*, *>?,
        orderId: String,
        timestamp: Long,
        total: Price,
        itemType: String?,
        pickupStart: Any?,
    ) {
        viewModelScope.launch {
            try {
                bcmcPaymentContinuation(
                    this@PaymentFragmentViewModel, paymentMethods, includeVouchers ?: false, vouchers, orderId, timestamp, total,
                    itemType.orEmpty(), pickupStart?.toString().orEmpty(),
                )
            } catch (e: Exception) {
                eventSink.report(e)
            }
        }
    }

    fun authorizeVoucherPayment(
        paymentMethods: PaymentMethods,
        orderId: String,
        timestamp: Long,
        total: Price,
        vouchers: Map<*, *>?,
        itemType: String?,
        pickupStart: Any?,
    ) {
        startPayment(AuthorizationPayload(paymentType = paymentMethods.paymentType?.name), paymentMethods, orderId, timestamp, total, vouchers, itemType, pickupStart)
    }

    fun authorizeCharityPayment(
        paymentMethods: PaymentMethods,
        orderId: String,
        timestamp: Long,
        total: Price,
        vouchers: Map<*, *>?,
        itemType: String?,
        pickupStart: Any?,
    ) = authorizeVoucherPayment(paymentMethods, orderId, timestamp, total, vouchers, itemType, pickupStart)

    /** Creates the order's payments; several are offered to choose from, one is followed to its end. */
    fun processOrderPayments(orderId: String, paymentList: List<Payments>) {
        viewModelScope.launch {
            if (biometricsEnabled) {
                processPaymentsWithBiometrics(this@PaymentFragmentViewModel, orderId, paymentList)
            } else {
                processPayments(this@PaymentFragmentViewModel, orderId, paymentList)
            }
        }
    }

    fun showPaymentSelection(orderId: String) {
        paymentSelection.value = orderId
    }

    /**
     * The order is paid. When the paid card can be saved for biometric payment the screen is
     * offered that first ([biometricsEvents]), else it completes the order.
     */
    fun finishOrder(orderId: String) {
        savedStateHandle["orderId"] = orderId
        val paymentId = paymentId
        if (biometricsResponse?.savedPaymentMethodIdentifier != null && paymentId != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) biometricsEvents.value = paymentId else biometricsEvents.postValue(paymentId)
        } else {
            eventSink.send(PaymentAuthorizedAction(orderId))
        }
    }

    /** A failed payment step: the error is shown and the payment is not followed any more. */
    fun finishPayment(orderId: String) {
        savedStateHandle["orderId"] = orderId
        pollingJob?.cancel()
        isProcessing = false
    }

    /** Saves the card of the payment for biometric payment (the user agreed). */
    fun saveBiometrics(paymentId: String) {
        viewModelScope.launch {
            try {
                app.checkout2.saveBiometrics(this@PaymentFragmentViewModel, paymentId)
            } catch (e: Exception) {
                logging.Logger.logException(e)
            }
        }
    }

    // endregion

    // region following the payment

    /** Polls the payment every 3 seconds until it ends. */
    fun startPolling(paymentId: String, orderId: String?) {
        setPaymentId(paymentId)
        pollingJob?.cancel()
        val polling = AtomicBoolean(true)
        pollingJob = viewModelScope.launch {
            pollPaymentStatus(polling, this@PaymentFragmentViewModel, paymentId, System.currentTimeMillis(), orderId ?: this@PaymentFragmentViewModel.orderId.orEmpty())
        }
    }

    /** Whether the stored payment went through after all (an error is then not shown). */
    suspend fun isPaymentConfirmed(): Boolean = checkPaymentStatus(this)

    // endregion

    /** Aborts the order; the result comes as an abort event. */
    fun abortOrder(orderId: String) {
        viewModelScope.launch {
            try {
                AbortOrderResultCoroutine(this@PaymentFragmentViewModel, orderId).run()
            } catch (e: Exception) {
                eventSink.report(e)
            }
        }
    }

    fun reset() {
        pollingJob?.cancel()
        retryJob?.cancel()
        payments.clear()
        selectedPaymentMethod = null
        biometricsResponse = null
        isProcessing = false
        showError = false
        savedStateHandle.remove<String>("paymentId")
    }

    companion object {
        /**
         * Whether the payment is paid. One that needs the user (3DS2, redirect, QR code, await,
         * Satispay) sends its action; the screen starts polling for QR codes and redirects, the
         * others are polled from here. A failed, cancelled or unreadable payment is sent as such.
         */
        suspend fun fetchPaymentStatus(viewModel: PaymentFragmentViewModel, paymentId: String): Boolean {
            viewModel.setPaymentId(paymentId)
            val payment = viewModel.paymentRepository.getPaymentStatus(paymentId).getOrElse {
                viewModel.eventSink.report(it)
                return false
            }
            val sink = viewModel.eventSink
            when (payment.state) {
                PaymentStatus.AUTHORIZED, PaymentStatus.CAPTURED -> return true
                PaymentStatus.FAILED, PaymentStatus.ABORTED -> sink.send(PaymentFailedAction(payment.failureReason))
                PaymentStatus.USER_ABORTED -> sink.send(BackNavigationEvent)
                PaymentStatus.REAUTHORIZATION_REQUIRED -> sink.send(ReauthorizationRequiredAction)
                PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED -> {
                    val event = payment.payload?.let { additionalActionEvent(payment.paymentProvider, it) }
                    event?.let { sink.send(it) }
                    // The screen starts polling after a QR code or a redirect; the rest is polled from here.
                    if (event !is QrCodeAction2 && event !is RedirectAction && event !is ErrorEvent) {
                        viewModel.startPolling(paymentId, payment.orderId)
                    }
                }
                else -> viewModel.startPolling(paymentId, payment.orderId)
            }
            return false
        }

        /** Follows the order's payments: paid ones finish the order, several open ones are offered. */
        suspend fun fetchOrderStatus(viewModel: PaymentFragmentViewModel, orderId: String) {
            val response = viewModel.paymentRepository.getOrderPayments(orderId).getOrElse {
                viewModel.eventSink.report(it)
                return
            }
            viewModel.payments.clear()
            viewModel.payments.addAll(response.payments)
            val open = response.payments.filter { it.state != PaymentStatus.AUTHORIZED && it.state != PaymentStatus.CAPTURED }
            when {
                open.isEmpty() -> viewModel.finishOrder(orderId)
                open.size > 1 -> viewModel.showPaymentSelection(orderId)
                else -> fetchPaymentStatus(viewModel, open[0].paymentId)
            }
        }
    }
}

/** Authorizes once more after 2.5 seconds; a second failure is shown as an error. */
internal suspend fun retryPaymentSuspend(
    viewModel: PaymentFragmentViewModel,
    checkoutId: String,
    provider: PaymentProvider,
    payload: AuthorizationPayload,
) {
    delay(1000L + 1500L)
    viewModel.isProcessing = true
    val result = viewModel.paymentRepository.authorizePayment(checkoutId, provider, payload)
    viewModel.isProcessing = false
    result.onSuccess {
        viewModel.showError = false
        if (viewModel.pendingItems.isEmpty()) {
            if (PaymentFragmentViewModel.fetchPaymentStatus(viewModel, it.paymentId)) {
                if (payload.storePaymentCard) {
                    viewModel.paymentRepository.getBiometrics(it.paymentId).onSuccess { response ->
                        viewModel.biometricsResponse = response
                    }
                }
                viewModel.finishOrder(it.orderId)
            }
        } else {
            PaymentFragmentViewModel.fetchOrderStatus(viewModel, it.orderId)
        }
    }.onFailure {
        viewModel.getEvents().postValue(ErrorEvent(it))
    }
}
