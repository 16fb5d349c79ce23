/*
 * Exercises the surprise-bag order screen: order states, polling, and invitations that let another
 * user collect an order, all against the in-memory test backend. api() reads or changes server
 * state directly as a chosen user. open() launches the screen with extras, online() switches
 * Robolectric connectivity, and accepted() is the shared setup in which user-1 accepts the seeded
 * link. Tests usually seed the backend, open the screen, click views by text or id name, then
 * compare the backend JSON with the view model's flows and the visible texts. Main-looper idling
 * advances virtual time so polling and delayed work can run.
 */
package jobs.order

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.invitation.NavigationKeys.Args.ORDER_ID
import app.invitation.dataFlag
import app.invitation.delayedFlagCoroutine
import com.app.tgtg.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import session.MobileUserLoyaltyCard
import session.SessionUser
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.model.remote.order.OrderState
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InvitationJobsTest {
    private lateinit var host: AppHost

    @Before fun setUp() { host = AppHost() }
    @After fun tearDown() = host.stop()

    /**
     * serve takes method, path, auth header and body and returns a pair; only the second part, the
     * response, is used, as a string. With user = 2 the header becomes "Bearer token-user-2".
     */
    private fun api(path: String, user: Int = 1) =
        host.backend.store.serve("POST", "/api/$path", "Bearer token-user-$user", "").second.toString()

    private fun open(vararg extras: Pair<String, Any?>) = host.launch(SurpriseBagOrderActivity::class.java, *extras)

    /**
     * Replaces the capabilities of the active network. With on, the INTERNET capability is added;
     * otherwise the capabilities stay empty and the screen sees no internet. This needs a launched
     * activity, because it takes the ConnectivityManager from that activity.
     */
    private fun online(screen: Activity, on: Boolean = true) {
        val manager = screen.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The !! throws if the order has not loaded yet.
     */
    private fun SurpriseBagOrderActivity.order() = viewModel.orderFlow.value!!

    /** user-1 opens user-2's link and accepts it. */
    private fun accepted() = open("invitation_id" to "link-seed").also {
        // Going online first lets the accept request go out. Idling 2 s of virtual time then runs
        // any delayed work queued by accepting, before settle.
        online(it)
        host.click(it, "Accept")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        host.settle()
    }

    @Test fun in1_pollsOrderUntilRedeemed() {
        val screen = open(ORDER_ID to "order-seed-active")
        // The screen starts at UNKNOWN. After a server-side redeem, 5 s of idling lets the
        // screen's polling pick up REDEEMED without any click.
        assertEquals(OrderState.UNKNOWN, screen.viewModel.state.value)
        api("order/v8/order-seed-active/redeem")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        host.settle()
        assertEquals(OrderState.REDEEMED, screen.viewModel.state.value)
    }

    @Test fun in2_invitationLinkOffersOrFails() {
        assertTrue(host.texts(open("invitation_id" to "link-seed")).contains("user-2 asks you to collect an order."))
        // "link-none" has no invitation on the backend, so the screen shows the invalid-invitation
        // text.
        assertTrue(host.texts(open("invitation_id" to "link-none")).contains("This invitation is no longer valid."))
    }

    @Test fun in3_answerInvitation() {
        val screen = open("invitation_id" to "link-seed")
        host.click(screen, "View the order")
        // "View the order" starts a screen carrying the offered order's id. Declining finishes the
        // screen.
        assertEquals("order-seed-offered", host.nextStarted(screen)!!.getStringExtra(ORDER_ID))
        host.click(screen, "Decline")
        assertTrue(screen.isFinishing)
    }

    @Test fun in4_in5_acceptTakesDelegatedOrder() {
        val screen = accepted()
        // After acceptance, both the owner's backend view (user 2) and the collector's screen show
        // COLLECTION_DELEGATED.
        assertTrue(api("order/v8/order-seed-offered", 2).contains("\"COLLECTION_DELEGATED\""))
        assertEquals(OrderState.COLLECTION_DELEGATED, screen.order().state)
        assertTrue(host.texts(screen).contains("Order status: COLLECTION_DELEGATED"))
    }

    @Test fun in6_invitationOfOrder() {
        // createOrEnable moves the order to COLLECTION_OFFERED before the screen first loads it.
        api("invitation/v1/order/order-seed-active/createOrEnable")
        val screen = open("ORDERID" to "order-seed-active")
        assertEquals(OrderState.COLLECTION_OFFERED, screen.order().state)
    }

    @Test fun in7_loadOrderScreen() {
        val screen = open(ORDER_ID to "order-seed-active")
        assertTrue(host.texts(screen).containsAll(listOf("Corner Bakery - Centrum", "Order status: ACTIVE")))
        // Loading also writes the brief order, with state ACTIVE, to the DAO. An unknown order id
        // still renders some text instead of an empty screen.
        assertEquals(OrderState.ACTIVE, screen.viewModel.briefOrderDao.getBriefOrder("order-seed-active")!!.state)
        assertTrue(host.texts(open(ORDER_ID to "order-none")).isNotEmpty())
    }

    @Test fun in8_syncDelegation() {
        // The Regex takes the first "link-" followed by digits from the createOrEnable response.
        // After user 2 accepts that link, user-1's screen loads an ACCEPTED invitation and a
        // delegated order.
        val link = Regex("link-\\d+").find(api("invitation/v1/order/order-seed-active/createOrEnable"))!!.value
        api("invitation/v1/$link/accept", 2)
        val screen = open(ORDER_ID to "order-seed-active")
        assertEquals("ACCEPTED", screen.viewModel.invitation.value!!.state.name)
        assertEquals(OrderState.COLLECTION_DELEGATED, screen.order().state)
    }

    @Test fun in9_askFriend() {
        val screen = open(ORDER_ID to "order-seed-active")
        // While offline, the ask-a-friend click only shows the connection message. Once online, it
        // offers the order on the backend, swaps the button for take-back, and opens a share
        // chooser.
        online(screen, false)
        host.click(screen, "sbo_ask_a_friend")
        assertTrue(host.texts(screen).contains("Something went wrong with the invitation. Check your connection."))
        online(screen)
        host.click(screen, "sbo_ask_a_friend")
        assertTrue(api("order/v8/order-seed-active").contains("COLLECTION_OFFERED"))
        assertTrue(host.texts(screen).contains("Take back the invitation"))
        assertEquals(Intent.ACTION_CHOOSER, host.nextStarted(screen)!!.action)
    }

    @Test fun in10_takeBackInvitation() {
        api("invitation/v1/order/order-seed-active/createOrEnable")
        val screen = open(ORDER_ID to "order-seed-active")
        online(screen)
        // Taking back the invitation returns the order to ACTIVE on both the backend and the
        // screen.
        host.click(screen, "sbo_take_back")
        assertTrue(api("order/v8/order-seed-active").contains("\"ACTIVE\""))
        assertTrue(host.texts(screen).contains("Order status: ACTIVE"))
    }

    @Test fun in11_returnInvitation() {
        val screen = accepted()
        // Returning an accepted invitation puts the owner's order back to ACTIVE and finishes the
        // collector's screen.
        host.click(screen, "sbo_return_invitation")
        assertTrue(api("order/v8/order-seed-offered", 2).contains("\"ACTIVE\""))
        assertTrue(screen.isFinishing)
    }

    @Test fun in12_notCollected() {
        val screen = accepted()
        host.click(screen, "sbo_not_collected")
        host.settle()
        assertTrue(api("order/v8/order-seed-offered", 2).contains("NOT_COLLECTED"))
        assertEquals(OrderState.NOT_COLLECTED, screen.order().state)
    }

    @Test fun in13_redeemBySwipe() {
        val screen = open(ORDER_ID to "order-seed-active")
        // A loyalty card holding 8 stamps gains one on redeem, giving 9. The second half checks
        // that a collector who accepted the link can also redeem the delegated order.
        screen.viewModel.userSession.signIn(SessionUser("user-1", MobileUserLoyaltyCard(8)))
        host.click(screen, "sbo_redeem")
        assertTrue(api("order/v8/order-seed-active").contains("REDEEMED"))
        assertEquals(9, screen.viewModel.userSession.stamps())
        val collector = accepted()
        host.click(collector, "sbo_redeem")
        assertTrue(api("order/v8/order-seed-offered", 2).contains("REDEEMED"))
        assertEquals(OrderState.REDEEMED, collector.order().state)
    }

    @Test fun in14_rateCollectedOrder() {
        val screen = open(ORDER_ID to "order-seed-redeemed")
        // "sbo_rating=4" chooses the fourth rating. The screen then starts RatingActivity for a
        // result, with request code 128 and extra rating = 4.
        host.click(screen, "sbo_rating=4")
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(128, started.requestCode)
        assertEquals(RatingActivity::class.java.name, started.intent.component!!.className)
        assertEquals(4, started.intent.getIntExtra("rating", 0))
    }

    @Test fun in15_allergensLink() {
        val screen = open(ORDER_ID to "order-seed-active")
        online(screen, false)
        host.click(screen, "Allergens")
        // Offline, the click only toasts no_connection. Online, it opens a dialog holding a single
        // WebView that loads the allergen page.
        assertEquals(screen.getString(R.string.no_connection), host.toast())
        online(screen)
        host.click(screen, "Allergens")
        val page = host.all(host.dialogs().single().window!!.decorView).filterIsInstance<android.webkit.WebView>().single()
        assertEquals("https://example.com/allergens/bakery", shadowOf(page).lastLoadedUrl)
    }

    @Test fun in17_screenFlags() {
        val screen = open(ORDER_ID to "order-seed-active")
        val sheet = screen.getString(R.string.sbo_bag_sheet)
        // The bag sheet text shows only after "What's in the bag?" and disappears again on Close,
        // which also clears sheetVisible.
        assertFalse(sheet in host.texts(screen))
        host.click(screen, "What's in the bag?")
        assertTrue(sheet in host.texts(screen))
        host.click(screen, "Close")
        assertFalse(screen.sheetVisible.value)
        assertFalse(sheet in host.texts(screen))
        // delayedFlagCoroutine runs on the activity's lifecycle scope. After 3 s of virtual time
        // it has set delayElapsed, while dataFlag still returns false.
        screen.lifecycleScope.launch { delayedFlagCoroutine(screen.viewModel) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.viewModel.delayElapsed)
        assertEquals(false, runBlocking { screen.viewModel.dataFlag() })
    }

    @Test fun in16_leaveOrderScreen() {
        val screen = open(ORDER_ID to "order-seed-active")
        host.click(screen, "sbo_open_store")
        // "Open store" passes store_id to the next screen, and back finishes the order screen.
        assertEquals("store-bakery", host.nextStarted(screen)!!.getStringExtra("store_id"))
        host.click(screen, "sbo_back")
        assertTrue(screen.isFinishing)
    }
}
