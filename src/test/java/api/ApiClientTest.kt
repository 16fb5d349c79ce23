/*
 * Exercises the backend client and the repositories built on it against a BackendStandIn server
 * that is started before each test and stopped after it. start creates two ApiService clients
 * signed as different users. It also builds an AppComponent whose service lambda returns the first
 * client, and a PaymentRepository over that same client. Most tests reach repositories through the
 * component's providers and cast them with of. Failures are read as the ApiException code inside
 * the Result. The tests rely on the server's seeded items, orders, user, vouchers and rewards, and
 * on state the test itself changes, so the steps within a test must keep their order.
 */
package api

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.di.AppComponent
import app.di.ApplicationContextModule
import app.payment.PaymentRepository
import backend.BackendStandIn
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.*
import java.io.IOException

/** The backend client and the app's repositories over it, against the backend stand-in. */
class ApiClientTest {

    private lateinit var backend: BackendStandIn
    private lateinit var api: ApiService
    private lateinit var friend: ApiService
    private lateinit var graph: AppComponent
    private lateinit var payments: PaymentRepository

    @Before
    fun start() {
        // A new server starts for each test, so each test works on this instance's store.
        backend = BackendStandIn().start()
        // The lambda supplies the token the client signs with. The two tokens give two users, so
        // tests can check what one user sees of the other's orders and invitations.
        api = ApiClient.create(backend.baseUrl) { "token-user-1" }
        friend = ApiClient.create(backend.baseUrl) { "token-user-2" }
        // The module gets no context here, and the lambda hands the graph this client as its
        // service.
        graph = AppComponent(ApplicationContextModule(null)) { api }
        // Casts the object from the payment dependency provider to the card store the repository
        // needs. This fails at once if the graph provides another type.
        payments = PaymentRepository(api, graph.paymentDependencyProvider.get() as q7.BiometricCardStore)
    }

    @After
    fun stop() = backend.stop()

    /**
     * An unchecked cast to the type the call site asks for. A wrong type fails with a
     * ClassCastException where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> dagger.internal.Provider<Any>.of() = get() as T

    /**
     * Only for failed Results: on success exceptionOrNull is null and the cast throws, which fails
     * the test.
     */
    private fun Result<*>.code() = (exceptionOrNull() as ApiException).code

    /**
     * Creates an order for item-bakery and returns its id. getOrThrow and !! fail the test if
     * creation fails or no order comes back.
     */
    private suspend fun newOrder(quantity: Int = 1) = payments.createOrder("item-bakery", quantity, null).getOrThrow().order!!.orderId

    @Test
    fun nw1_clientSignsCallsAndAnswersResults() = runBlocking {
        // The no-argument create takes its base URL from this property, so the property is set
        // only around that call and cleared right after.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.baseUrl)
        val anonymous = ApiClient.create()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        // A client without a token is refused on tracked events but may still send the anonymous
        // consent events.
        assertEquals("UNAUTHORIZED", anonymous.trackEvents(TrackingEventsRequest()).code())
        assertTrue(anonymous.trackAnonymousEvents(ConsentScreenEventRequest()).isSuccess)
        // user-2 cannot see user-1's seeded order: the server answers ENTITY_NOT_FOUND.
        assertEquals("ENTITY_NOT_FOUND", friend.getOrder("order-seed-active").code())
        backend.stop()
        // With the server down, the failure comes back as an IOException inside the Result, not as
        // a thrown exception.
        assertTrue(api.getOrder("order-seed-active").exceptionOrNull() is IOException)
        // A fresh server is started so that the @After stop has a running one to stop.
        backend = BackendStandIn().start()
    }

    @Test
    fun nw4_settings() = runBlocking {
        assertEquals("https://example.com/my-store", graph.userRepository.of<UserRepository>().fetchUserSettings().myStoreUrl)
        assertEquals("https://example.com/my-store/signup", graph.storeRepository.of<StoreRepository>().getOnboardingSettings().getOrThrow().myEldeViaUrl)
    }

    @Test
    fun nw5_trackerSendsEvents() {
        // The test does not assume the event has arrived when trackEvent returns. It polls the
        // server's events for up to five seconds.
        graph.analyticsTracker.of<AnalyticsTracker>().trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, AnalyticsParam.ADDRESS_PREFILLED, 1)
        val end = System.currentTimeMillis() + 5000
        while (backend.store.events.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // single fails if no event or more than one event arrived. The Int parameter 1 arrives as
        // the string "1".
        val event = backend.store.events.single()
        assertEquals("ACTION_CHECKOUT_RESERVE", event["name"]!!.jsonPrimitive.content)
        assertEquals("1", event["params"]!!.jsonObject["ADDRESS_PREFILLED"]!!.jsonPrimitive.content)
    }

    @Test
    fun nw6_discoverBucket() = runBlocking {
        // The seed answers with the two favourite items, in this order.
        val bucket = graph.dataRepository.of<ItemRepository>().loadSingleBucket(BucketFillerType("FavoritesSeltaRia"), SingleBucketPaging()).getOrThrow().bucket
        assertEquals(listOf("item-bakery", "item-parcel"), bucket.items.map { it.information.itemId })
        assertTrue(bucket.items.all { it.favorite })
    }

    @Test
    fun nw7_itemPriceAndDelivery() = runBlocking {
        assertEquals("Corner Bakery", payments.fetchItem("item-bakery").getOrThrow().store.storeName)
        val prices = payments.getPriceSpecification("item-bakery", 1, 5)
        assertEquals(3, prices.maxItemQuantityCount)
        // Worked numbers: one bag costs 400 minor units, so quantities 1, 2 and 3 total 400, 800
        // and 1200. With the voucher, one bag costs 150, which is 400 minus the 250 voucher that
        // the checkout tests show as available.
        assertEquals(listOf(400L, 800L, 1200L), prices.priceSpecificationsNoVoucher.map { it.total!!.minorUnits })
        assertEquals(150L, prices.priceSpecificationsVoucher.first().total!!.minorUnits)
        assertEquals("NL", payments.getDeliveryAddressInfo("item-parcel").getOrThrow().deliveryCountry)
    }

    @Test
    fun nw8_orders() = runBlocking {
        val orders = graph.orderRepository.of<OrderRepository>()
        // A sold-out item comes back as a SOLD_OUT state inside a successful Result, not as a
        // failure.
        assertEquals(CreateOrderState.SOLD_OUT, payments.createOrder("item-soldout", 1, null).getOrThrow().state)
        val id = newOrder(2)
        assertEquals(2, orders.getOrder(id).getOrThrow().quantity)
        assertEquals("SUCCESS", payments.abortOrder(id).getOrThrow().state.name)
        assertEquals(OrderState.ABORTED, orders.getOrder(id).getOrThrow().state)
        // Cancelling twice gives SUCCESS and then ALREADY_CANCELLED. After that, the cancelled
        // order can no longer be redeemed.
        assertEquals("SUCCESS", orders.cancelOrder("order-seed-active")?.name)
        assertEquals("ALREADY_CANCELLED", orders.cancelOrder("order-seed-active")?.name)
        assertEquals("ORDER_NOT_REDEEMABLE", orders.redeemOrder("order-seed-active", "Swipe").code())
        // The seeded redeemed order can be rated. It cannot be marked as not collected, because it
        // is no longer active.
        assertTrue(api.rateOrder("order-seed-redeemed", OrderRatingItem(rating = 5)).isSuccess)
        assertEquals("ORDER_NOT_ACTIVE", api.markOrderNotCollected("order-seed-redeemed").code())
    }

    @Test
    fun nw9_paymentsStayUnpaidUnlessTheTestPays() = runBlocking {
        // The server refuses card authorisation until a test sets paymentOutcome, so the first
        // payment fails.
        val card = AuthorizationPayload(paymentType = "CREDITCARD")
        val refused = payments.authorizePayment(newOrder(), PaymentProvider.ADYEN, card).getOrThrow()
        assertEquals(PaymentStatus.FAILED, refused.state)
        assertEquals("REFUSED", payments.getPaymentStatus(refused.paymentId).getOrThrow().failureReason)
        // From here on, authorisations succeed, and the paid order becomes ACTIVE.
        backend.store.paymentOutcome = "AUTHORIZED"
        val id = newOrder()
        val paid = payments.authorizePayment(id, PaymentProvider.ADYEN, card).getOrThrow()
        assertEquals(PaymentStatus.AUTHORIZED, paid.state)
        assertEquals(OrderState.ACTIVE, graph.orderRepository.of<OrderRepository>().getOrder(id).getOrThrow().state)
        // The saved card id is built from the payment id with a card- prefix.
        assertEquals("card-${paid.paymentId}", payments.getBiometrics(paid.paymentId).getOrThrow().savedPaymentMethodIdentifier)
        // For the same authorised payment, fetchPaymentStatus fails with ENTITY_NOT_FOUND, while
        // getPaymentStatus above answered for the refused one.
        assertEquals("ENTITY_NOT_FOUND", payments.fetchPaymentStatus(paid.paymentId).code())
    }

    @Test
    fun nw10_paymentMethods() = runBlocking {
        // A donation item offers a CHARITY method. With CREDITCARD requested for the bakery item,
        // two entries come back: a saved card and one without a card id.
        assertTrue(payments.fetchPaymentMethods("item-donation", PaymentMethodsRequest()).getOrThrow().paymentMethods.any { it.paymentType?.name == "CHARITY" })
        val bag = payments.fetchPaymentMethods("item-bakery", PaymentMethodsRequest(listOf("CREDITCARD"))).getOrThrow().paymentMethods
        assertEquals(listOf("card-visa-1111", null), bag.map { it.cardIdentifier })
    }

    @Test
    fun nw11_favourites() = runBlocking {
        val items = graph.dataRepository.of<ItemRepository>()
        // The favourite flag is read back through fetchItem. An unknown item fails with
        // ENTITY_NOT_FOUND.
        assertTrue(items.updateFavorite("item-grocer", true).isSuccess)
        assertTrue(items.fetchItem("item-grocer").getOrThrow().favorite)
        assertEquals("ENTITY_NOT_FOUND", items.updateFavorite("item-nope", true).code())
    }

    @Test
    fun nw12_logout() = runBlocking {
        // After logout, the token is refused. A second logout throws rather than returning a
        // failed Result, since only a throw makes runCatching fail.
        api.logout()
        assertEquals("UNAUTHORIZED", api.getUserSettings().code())
        assertTrue(runCatching { api.logout() }.isFailure)
    }

    @Test
    fun nw13_userAndProfile() = runBlocking {
        // updateUser returns the stored user, carrying the new phone number.
        assertEquals("699999999", api.updateUser(UserData(phoneNumber = "699999999")).getOrThrow().phoneNumber)
        assertEquals("address-home", payments.getDeliveryInfo("item-parcel").getOrThrow().defaultDeliveryAddress?.userAddressId)
        val address = UserAddress(name = "Alex", addressLine1 = "Rue 1", postalCode = "1000", city = "Brussels", countryIsoCode = "BE")
        // A US address is not a failed call: it succeeds with UNSUPPORTED_COUNTRY in
        // validationErrors. The BE address is saved and becomes the default delivery address.
        assertEquals(listOf("UNSUPPORTED_COUNTRY"), payments.validateAddress(address.copy(countryIsoCode = "US")).getOrThrow().validationErrors)
        val saved = payments.validateAddress(address).getOrThrow().address!!
        assertEquals(saved, payments.getDeliveryInfo("item-parcel").getOrThrow().defaultDeliveryAddress)
        // The profile takes the latest completed order and the pending orders from the seeded
        // orders, with the pending ones in this order.
        val profile = graph.profileRepository.of<ProfileRepository>().getProfileDetails().getOrThrow()
        assertEquals("order-seed-redeemed", profile.latestCompletedOrder?.orderId)
        assertEquals(listOf("order-seed-active", "order-seed-shared"), profile.pendingOrders?.map { it.orderId })
    }

    @Test
    fun nw14_support() = runBlocking {
        val request = ConsumerSupportRequest(message = "Please add my bakery")
        // The server keeps each support request body, so the message can be read back from its
        // store.
        assertTrue(graph.contactUsRepository.of<ContactUsRepository>().sendSupportRequest(request).getOrThrow().supportRequestId != null)
        assertEquals("Please add my bakery", backend.store.supportRequests.single()["message"]!!.jsonPrimitive.content)
    }

    @Test
    fun nw15_invitations() = runBlocking {
        // mine acts as user-1 through the graph, and theirs acts as user-2 through its own client.
        // user-1 accepts user-2's offered order through the link and then regrets. user-2 sees the
        // regret, re-enables the invitation, disables it and re-enables it again. user-1 then
        // accepts once more and fulfils.
        val mine = graph.invitationRepository.of<InvitationRepository>()
        val theirs = InvitationRepository(friend)
        assertEquals("order-seed-offered", mine.getInvitationFromDeeplink("link-seed").getOrThrow().orderDataForInvitation?.orderId)
        val id = mine.acceptInvitation("link-seed").getOrThrow().id
        // Accepting delegates collection of the offered order to user-1.
        assertEquals(OrderState.COLLECTION_DELEGATED, mine.fetchInvitationOrder(id).getOrThrow().state)
        assertEquals(InvitationState.REGRETTED, mine.regretInvitation(id).getOrThrow().state)
        assertEquals(InvitationState.REGRETTED, theirs.fetchInvitationByOrderId("order-seed-offered").getOrThrow().state)
        theirs.createOrEnableInvitation("order-seed-offered").getOrThrow()
        assertEquals(InvitationState.DISABLED, theirs.disableInvitation(id).getOrThrow().state)
        theirs.createOrEnableInvitation("order-seed-offered").getOrThrow()
        mine.acceptInvitation("link-seed").getOrThrow()
        // Fulfilling with Swipe marks the invitation FULFILLED and redeems the delegated order.
        assertEquals(InvitationState.FULFILLED, mine.fulfillInvitation(id, "Swipe").getOrThrow().state)
        assertEquals(OrderState.REDEEMED, mine.fetchInvitationOrder(id).getOrThrow().state)
        // The roles swap: user-1 shares its active order, and user-2 accepts it by externalId.
        // user-1 can then mark that order as not collected.
        theirs.acceptInvitation(mine.createOrEnableInvitation("order-seed-active").getOrThrow().externalId).getOrThrow()
        assertTrue(mine.markOrderNotCollected("order-seed-active").isSuccess)
        assertEquals(OrderState.NOT_COLLECTED, api.getOrder("order-seed-active").getOrThrow().order.state)
    }

    @Test
    fun nw16_vouchers() = runBlocking {
        val vouchers = graph.vouchersRepository.of<VouchersRepository>()
        // The seed has one active voucher and two used ones.
        assertEquals(listOf("voucher-welcome"), vouchers.getActiveVouchers().getOrThrow().vouchers.map { it.id })
        assertEquals(2, vouchers.getUsedVouchers().getOrThrow().vouchers.size)
    }

    @Test
    fun nw17_specialRewards() = runBlocking {
        val rewards = graph.rewardRepository.of<SpecialRewardsRepository>()
        // A reward can be claimed only once: it turns PENDING, and a second claim fails with
        // REWARD_NOT_CLAIMABLE.
        assertTrue(rewards.claimReward("reward-coffee").isSuccess)
        assertEquals("PENDING", rewards.fetchTorlaNia().getOrThrow().rewards.first { it.id == "reward-coffee" }.status)
        assertEquals("REWARD_NOT_CLAIMABLE", rewards.claimReward("reward-coffee").code())
    }
}
