package app.payment

import api.ApiService
import biometrics.BiometricsRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.PaymentRequestEntry
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import java.util.TimeZone

/**
 * The checkout's and payment's access to the backend: the item and its prices, the order, its
 * payments and the delivery address. Cards saved for biometric payment are kept in [cardStore].
 * Every call answers with a [Result]; none throws, except [getPriceSpecification].
 */
class PaymentRepository(
    private val apiService: ApiService,
    private val cardStore: q7.BiometricCardStore,
) {

    // region item, price, delivery

    suspend fun fetchItem(itemId: String): Result<BasicItem> =
        apiService.getItem(itemId, ItemRequest(), timezoneOffset(), "true").map { it.typed() }

    /** The price specifications for the quantities minQuantity..maxQuantity; throws on failure. */
    suspend fun getPriceSpecification(itemId: String, minQuantity: Int, maxQuantity: Int): ExtendedPriceSpecification =
        apiService.getExtendedPriceSpecifications(itemId, ExtendedPriceSpecificationsRequest(minQuantity, maxQuantity)).getOrThrow()

    suspend fun getDeliveryInfo(itemId: String): Result<DeliveryInfoResponse> =
        apiService.getDeliveryInfo(DeliveryInfoRequest(itemId))

    suspend fun getDeliveryAddressInfo(itemId: String?): Result<DeliveryAddressInfoResponse> =
        apiService.getDeliveryAddressInfo(itemId)

    suspend fun validateAddress(address: UserAddress): Result<UserAddressValidationResponse> =
        apiService.updateDeliveryAddress(UpdateUserAddressRequest(address))

    suspend fun fetchPaymentMethods(itemId: String, request: PaymentMethodsRequest): Result<PaymentMethodsResponse> =
        apiService.getPaymentMethodsForItemV2(itemId, request)

    // endregion

    // region order

    suspend fun createOrder(itemId: String, quantity: Int, userAddressId: String?): Result<CreateOrderResponse> =
        apiService.createOrder(itemId, CreateOrderRequestV8(quantity, userAddressId))

    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> =
        apiService.abortOrder(orderId, CancelOrderRequest())

    // endregion

    // region payments (v4)

    suspend fun getPaymentStatus(paymentId: String): Result<Payments> = apiService.getPayment(paymentId)

    /**
     * Pays the order with one method: the order's payment is created, then authorized with the
     * payload. The answer is the payment with its new state.
     */
    suspend fun authorizePayment(
        orderId: String,
        provider: PaymentProvider,
        payload: AuthorizationPayload,
    ): Result<Payments> {
        val entry = PaymentRequestEntry(paymentProvider = provider, paymentType = payload.paymentType)
        val payment = apiService.payOrder(orderId, CreateMultiPaymentRequest(listOf(entry)))
            .getOrElse { return Result.failure(it) }
            .payments.firstOrNull() ?: return Result.failure(IllegalStateException("No payment for order $orderId"))
        return apiService.authorizePayment(payment.paymentId, AdditionalAuthRequest(provider, payload))
    }

    /** The payments of the order and their states. */
    suspend fun getOrderPayments(orderId: String): Result<PaymentResponse> = apiService.getOrderPayment(orderId)

    /** Creates the payments of the order, one per entry. */
    suspend fun processPayments(orderId: String, payments: List<Payments>): Result<PaymentResponse> =
        apiService.payOrder(
            orderId,
            CreateMultiPaymentRequest(payments.map { PaymentRequestEntry(paymentProvider = it.paymentProvider) }),
        )

    suspend fun getBiometrics(paymentId: String): Result<BiometricsResponse> = apiService.getPaymentBiometrics(paymentId)

    // endregion

    // region legacy payments (v3)

    suspend fun fetchPaymentStatus(paymentId: String): Result<LegacyPaymentResponse> = apiService.getLegacyPayment(paymentId)

    /** The legacy payment of an order: created with the return URL, then authorized with the payload. */
    suspend fun authorizePayment(
        orderId: String,
        payload: AuthorizationPayload,
        provider: PaymentProvider?,
        returnUrl: String,
    ): Result<LegacyPaymentResponse> {
        val payment = apiService.payOrderLegacy(orderId, CreatePaymentRequest(provider, payload.paymentType, returnUrl))
            .getOrElse { return Result.failure(it) }
        return apiService.authorizeLegacyPayment(payment.paymentId, AdditionalAuthRequest(provider, payload))
    }

    suspend fun storePaymentCard(paymentId: String): Result<BiometricsResponse> =
        apiService.getLegacyPaymentBiometrics(paymentId)

    // endregion

    // region cards saved for biometric payment (local)

    fun getEncryptedPayload(cardIdentifier: String?): String = cardStore.getEncryptedPayload(cardIdentifier)

    fun saveEncryptedPayload(cardIdentifier: String, encrypted: String) = cardStore.saveEncryptedPayload(cardIdentifier, encrypted)

    fun saveBiometrics(request: BiometricsRequest) = cardStore.saveBiometrics(request)

    // endregion

    private fun timezoneOffset(): String =
        (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000).toString()
}
