package api

import backend.BackendStandIn
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEvent
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.PaymentRequestEntry
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.IOException
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Retrofit client against the backend stand-in, one test per endpoint family. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var backend: BackendStandIn
    private lateinit var api: ApiService
    private lateinit var friend: ApiService

    @Before
    fun start() {
        backend = BackendStandIn().start()
        api = ApiClient.create(backend.baseUrl) { "token-user-1" }
        friend = ApiClient.create(backend.baseUrl) { "token-user-2" }
    }

    @After
    fun stop() = backend.stop()

    private fun Result<*>.code() = (exceptionOrNull() as ApiException).code

    private suspend fun newOrder(quantity: Int = 1) =
        api.createOrder("item-bakery", CreateOrderRequestV8(quantity)).getOrThrow().order!!.orderId

    @Test
    fun settings() = runBlocking {
        assertEquals("https://example.com/my-store", api.getUserSettings().getOrThrow().myStoreUrl)
        assertEquals("https://example.com/my-store/signup", api.getMyEldeViaSettings().getOrThrow().myEldeViaUrl)
    }

    @Test
    fun trackingAndAuthorization() = runBlocking {
        assertTrue(api.trackEvents(TrackingEventsRequest(listOf(TrackingEvent("screen_view")))).isSuccess)
        val anonymous = ApiClient.create(backend.baseUrl)
        assertEquals("UNAUTHORIZED", anonymous.trackEvents(TrackingEventsRequest()).code())
        assertTrue(anonymous.trackAnonymousEvents(com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest()).isSuccess)
        assertEquals(2, backend.store.events.size)
    }

    @Test
    fun discoverFavourites() = runBlocking {
        val bucket = api.getDiscoverBucket(DiscoverSingleBucketRequest(BucketFillerType("FavoritesSeltaRia")), "3600", null).getOrThrow().bucket
        assertEquals(listOf("item-bakery", "item-parcel"), bucket.items.map { it.information.itemId })
        assertTrue(bucket.items.all { it.favorite })
    }

    @Test
    fun itemPriceAndDelivery() = runBlocking {
        assertEquals("Corner Bakery", api.getItem("item-bakery", ItemRequest(), "0", null).getOrThrow().store.storeName)
        val prices = api.getExtendedPriceSpecifications("item-bakery", ExtendedPriceSpecificationsRequest(1, 5)).getOrThrow()
        assertEquals(3, prices.maxItemQuantityCount)
        assertEquals(listOf(400L, 800L, 1200L), prices.priceSpecificationsNoVoucher.map { it.total!!.minorUnits })
        assertEquals(150L, prices.priceSpecificationsVoucher.first().total!!.minorUnits)
        assertEquals("NL", api.getDeliveryAddressInfo("item-parcel").getOrThrow().deliveryCountry)
    }

    @Test
    fun orders() = runBlocking {
        assertEquals(CreateOrderState.SOLD_OUT, api.createOrder("item-soldout", CreateOrderRequestV8()).getOrThrow().state)
        val id = newOrder(2)
        assertEquals(2, api.getOrder(id).getOrThrow().order.quantity)
        assertEquals("SUCCESS", api.abortOrder(id, CancelOrderRequest()).getOrThrow().state.name)
        assertEquals(OrderState.ABORTED, api.getOrder(id).getOrThrow().order.state)
        assertEquals("SUCCESS", api.cancelOrder("order-seed-active", CancelOrderRequest()).getOrThrow().state.name)
        assertEquals("ALREADY_CANCELLED", api.cancelOrder("order-seed-active", CancelOrderRequest()).getOrThrow().state.name)
        assertEquals("ORDER_NOT_REDEEMABLE", api.redeemOrder("order-seed-active", RedeemOrderRequest("Swipe")).code())
        assertTrue(api.rateOrder("order-seed-redeemed", OrderRatingItem(rating = 5)).isSuccess)
        assertEquals("ORDER_NOT_ACTIVE", api.markOrderNotCollected("order-seed-redeemed").code())
    }

    @Test
    fun paymentsStayUnpaidUnlessTheTestPays() = runBlocking {
        val id = newOrder()
        val payment = api.payOrder(id, CreateMultiPaymentRequest(listOf(PaymentRequestEntry(paymentType = "CREDITCARD")))).getOrThrow().payments.single()
        assertEquals(PaymentStatus.PENDING, payment.state)
        assertEquals(PaymentStatus.FAILED, api.authorizePayment(payment.paymentId, AdditionalAuthRequest()).getOrThrow().state)
        assertEquals("REFUSED", api.getPayment(payment.paymentId).getOrThrow().failureReason)
        backend.store.paymentOutcome = "AUTHORIZED"
        assertEquals(PaymentStatus.AUTHORIZED, api.authorizePayment(payment.paymentId, AdditionalAuthRequest()).getOrThrow().state)
        assertEquals(OrderState.ACTIVE, api.getOrder(id).getOrThrow().order.state)
        assertEquals("card-${payment.paymentId}", api.getPaymentBiometrics(payment.paymentId).getOrThrow().savedPaymentMethodIdentifier)
        assertEquals(OrderState.REDEEMED, api.redeemOrder(id, RedeemOrderRequest("Swipe")).getOrThrow().state)
        assertEquals("ENTITY_NOT_FOUND", api.getLegacyPayment(payment.paymentId).code())
    }

    @Test
    fun paymentMethods() = runBlocking {
        val donation = api.getPaymentMethodsForItemV2("item-donation", PaymentMethodsRequest()).getOrThrow().paymentMethods
        assertTrue(donation.any { it.paymentType?.name == "CHARITY" })
        val bag = api.getPaymentMethodsForItemV2("item-bakery", PaymentMethodsRequest(listOf("CREDITCARD"))).getOrThrow().paymentMethods
        assertEquals(listOf("card-visa-1111", null), bag.map { it.cardIdentifier })
    }

    @Test
    fun favourites() = runBlocking {
        assertTrue(api.updateFavorite("item-grocer", SetFavoriteRequest(true)).isSuccess)
        assertTrue(api.getItem("item-grocer", ItemRequest(), null, null).getOrThrow().favorite)
        assertEquals("ENTITY_NOT_FOUND", api.updateFavorite("item-nope", SetFavoriteRequest(true)).code())
    }

    @Test
    fun logout() = runBlocking {
        api.logout()
        assertEquals("UNAUTHORIZED", api.getUserSettings().code())
        assertTrue(runCatching { api.logout() }.isFailure)
    }

    @Test
    fun userAndProfile() = runBlocking {
        assertEquals("699999999", api.updateUser(UserData(phoneNumber = "699999999")).getOrThrow().phoneNumber)
        assertEquals("address-home", api.getDeliveryInfo(DeliveryInfoRequest("item-parcel")).getOrThrow().defaultDeliveryAddress?.userAddressId)
        val address = UserAddress(name = "Alex", addressLine1 = "Rue 1", postalCode = "1000", city = "Brussels", countryIsoCode = "BE")
        assertEquals(listOf("UNSUPPORTED_COUNTRY"), api.updateDeliveryAddress(UpdateUserAddressRequest(address.copy(countryIsoCode = "US"))).getOrThrow().validationErrors)
        val saved = api.updateDeliveryAddress(UpdateUserAddressRequest(address)).getOrThrow().address!!
        assertEquals(saved, api.getDeliveryInfo(DeliveryInfoRequest()).getOrThrow().defaultDeliveryAddress)
        val profile = api.getProfileDetails().getOrThrow()
        assertEquals("order-seed-redeemed", profile.latestCompletedOrder?.orderId)
        assertEquals(listOf("order-seed-active"), profile.pendingOrders?.map { it.orderId })
    }

    @Test
    fun support() = runBlocking {
        assertTrue(api.submitConsumerSupport(ConsumerSupportRequest(message = "Please add my bakery")).getOrThrow().supportRequestId != null)
        assertEquals("Please add my bakery", backend.store.supportRequests.single()["message"].toString().trim('"'))
    }

    @Test
    fun invitations() = runBlocking {
        val link = api.getInvitationFromDeeplink("link-seed").getOrThrow()
        assertEquals("order-seed-offered", link.orderDataForInvitation?.orderId)
        val id = api.acceptInvitation("link-seed").getOrThrow().id
        assertEquals(OrderState.COLLECTION_DELEGATED, api.getInvitationOrder(id).getOrThrow().order.state)
        assertEquals(InvitationState.REGRETTED, api.regretInvitation(id).getOrThrow().state)
        assertEquals(InvitationState.REGRETTED, friend.getInvitationByOrder("order-seed-offered").getOrThrow().state)
        friend.createOrEnableInvitation("order-seed-offered").getOrThrow()
        assertEquals(InvitationState.DISABLED, friend.disableInvitation(id).getOrThrow().state)
        friend.createOrEnableInvitation("order-seed-offered").getOrThrow()
        api.acceptInvitation("link-seed").getOrThrow()
        assertEquals(InvitationState.FULFILLED, api.fulfillInvitation(id, FulfillmentRequest("Swipe")).getOrThrow().state)
        assertEquals(OrderState.REDEEMED, api.getInvitationOrder(id).getOrThrow().order.state)
        val own = api.createOrEnableInvitation("order-seed-active").getOrThrow()
        friend.acceptInvitation(own.externalId).getOrThrow()
        assertTrue(friend.markInvitationNotCollected(own.id).isSuccess)
        assertEquals(OrderState.NOT_COLLECTED, api.getOrder("order-seed-active").getOrThrow().order.state)
    }

    @Test
    fun vouchers() = runBlocking {
        assertEquals(listOf("voucher-welcome"), api.getActiveVouchers().getOrThrow().vouchers.map { it.id })
        assertEquals(2, api.getUsedVouchers().getOrThrow().vouchers.size)
    }

    @Test
    fun specialRewards() = runBlocking {
        assertTrue(api.redeemReward("reward-coffee").isSuccess)
        assertEquals("PENDING", api.getTorlaNia().getOrThrow().rewards.first { it.id == "reward-coffee" }.status)
        assertEquals("REWARD_NOT_CLAIMABLE", api.redeemReward("reward-coffee").code())
    }

    @Test
    fun errors() = runBlocking {
        val missing = api.getOrder("order-nope")
        assertEquals("ENTITY_NOT_FOUND", missing.code())
        assertEquals("ENTITY_NOT_FOUND", friend.getOrder("order-seed-active").code())
        backend.stop()
        assertTrue(api.getOrder("order-seed-active").exceptionOrNull() is IOException)
        backend = BackendStandIn().start()
    }
}
