/*
 * Covers order cancellation and rating, discover feed cards and favourites, settings intents into
 * system screens, logout and expired sessions, and several smaller screens. setUp launches
 * SettingsActivity as screen, which some tests use to host view models, fragments and dialogs.
 * Other tests launch their own activities, sometimes under a local val that shadows screen. api()
 * reads or changes backend state as user 1, and assertions compare that JSON with view model
 * flows, visible texts and started intents.
 */
package jobs.order

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewModelFactory
import app.order.viewmodel.OrderViewModel
import backend.BackendStore
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.DiscoverViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import host.AppHost
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderDiscoverJobsTest {
    private lateinit var host: AppHost
    private lateinit var screen: SettingsActivity

    @Before fun setUp() {
        host = AppHost()
        screen = host.launch(SettingsActivity::class.java)
    }

    @After fun tearDown() = host.stop()

    /**
     * Returns only the response half of serve as a string. Once the session is logged out the call
     * fails, which ds4_logOut checks with runCatching.
     */
    private fun api(path: String) = host.backend.store.serve("POST", "/api/$path", "Bearer token-user-1", "").second.toString()

    private fun orderViewModel(errors: MutableList<Throwable>) =
        ViewModelProvider(screen, ViewModelFactory.forActivity(screen))[OrderViewModel::class.java].also { vm ->
            screen.lifecycleScope.launch { vm.errorEventsFlow.collect { errors += it } }
        }

    @Test fun or1_or2_cancelAndShowOrder() {
        val screen = host.launch(SurpriseBagOrderActivity::class.java, "order_id" to "order-seed-active")
        host.click(screen, "Cancel order")
        assertTrue(api("order/v8/order-seed-active").contains("CANCELLED"))
        // A successful cancel shows up in four places: the backend state, cancelStateFlow, the
        // state text, and the now hidden cancel button.
        assertEquals(OrderState.CANCELLED, screen.orderActions.cancelStateFlow.value)
        assertTrue(screen.getString(R.string.sbo_state, "CANCELLED") in host.texts(screen))
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.sbo_cancel).visibility)
    }

    @Test fun or2_refusedCancelIsShown() {
        val screen = host.launch(SurpriseBagOrderActivity::class.java, "order_id" to "order-seed-active")
        // Cancelling on the backend first makes the screen's own cancel show the already-cancelled
        // message. Fetching the missing "order-none" must produce exactly one error event.
        api("order/v8/order-seed-active/cancel")
        host.click(screen, "Cancel order")
        assertTrue(screen.getString(R.string.sbo_cancel_already_cancelled) in host.texts(screen))
        val errors = mutableListOf<Throwable>()
        orderViewModel(errors).fetchOrder("order-none")
        host.settle()
        assertEquals(1, errors.size)
    }

    private fun redeemedOrder(): Order {
        // ignoreUnknownKeys stops extra keys in the response from failing decoding. The order is
        // read from the response's "order" key, and the !! throws if that key is absent.
        val json = Json { ignoreUnknownKeys = true }
        return json.decodeFromJsonElement(Order.serializer(), json.parseToJsonElement(api("order/v8/order-seed-redeemed")).jsonObject["order"]!!)
    }

    @Test fun or3_sendRating() {
        host.click(host.launch(RatingActivity::class.java, "order" to redeemedOrder(), "rating" to 4), "Send rating")
        // Reads BackendStore's private "orders" map by reflection so the stored raw JSON can be
        // checked for a "_rating" object with rating 4.
        val orders = BackendStore::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(host.backend.store)
        assertTrue((orders as Map<*, *>)["order-seed-redeemed"].toString().contains("\"_rating\":{\"rating\":4"))
    }

    private fun card(main: MainActivity, position: Int): View {
        // single() requires exactly one RecyclerView in the window. Scrolling and settling bind
        // the holder at position, and the !! throws if it is still not laid out.
        val list = host.all(main.window.decorView).filterIsInstance<RecyclerView>().single()
        list.scrollToPosition(position)
        host.settle(300)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test fun ds1_itemCard() {
        val main = host.launch(MainActivity::class.java)
        host.settle()
        val texts = host.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Discover", "Corner Bakery - Centrum", "Bakery Bag")))
        // One card's deadline text starts "Ends in 2". The first card hides its buy button and the
        // fifth card shows it.
        assertTrue(texts.any { it.startsWith("Ends in 2") })
        assertEquals(View.GONE, card(main, 0).requireViewById<View>(R.id.item_card_buy).visibility)
        assertEquals(View.VISIBLE, card(main, 4).requireViewById<View>(R.id.item_card_buy).visibility)
    }

    @Test fun ds2_favouriteFromDiscover() {
        val main = host.launch(MainActivity::class.java)
        host.settle()
        // Favouriting the second card marks item-grocer as favourite both on the backend and in
        // DiscoverViewModel's item list.
        card(main, 1).requireViewById<View>(R.id.item_card_favorite).performClick()
        host.settle()
        assertTrue(api("item/v8/item-grocer").contains("\"favorite\":true"))
        val items = ViewModelProvider(main)[DiscoverViewModel::class.java].items.value!!
        assertTrue(items.single { it.information.itemId == "item-grocer" }.favorite)
    }

    @Test fun ds3_systemSettings() {
        // Notifications opens APP_NOTIFICATION_SETTINGS with this app's package as extra. After a
        // logout, the main screen's "Open settings" starts APPLICATION_DETAILS_SETTINGS for result
        // with request code 223.
        host.click(screen, "Notifications")
        val intent = host.nextStarted(screen)!!
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(screen.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
        api("auth/v4/logout")
        val main = host.launch(MainActivity::class.java)
        host.settle()
        host.click(main, "Open settings")
        val appInfo = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", appInfo.intent.action)
        assertEquals(223, appInfo.requestCode)
    }

    @Test fun ds4_logOut() {
        // Logging out starts LoginActivity with fromLogout set and finishes settings. After that,
        // backend calls with user-1's token fail.
        host.click(screen, "Log out")
        val login = host.nextStarted(screen)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertTrue(screen.isFinishing)
        assertTrue(runCatching { api("order/v8/active") }.isFailure)
    }

    @Test fun ds4_expiredSessionOnRatingRelogsIn() {
        val rating = host.launch(RatingActivity::class.java, "order" to redeemedOrder(), "rating" to 4)
        // Logging out between launch and send makes the rating request unauthorized. The screen
        // then starts LoginActivity with the unauthorized extra and finishes itself.
        api("auth/v4/logout")
        host.click(rating, "Send rating")
        host.settle()
        val login = host.nextStarted(rating)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("unauthorized", false))
        assertTrue(rating.isFinishing)
    }

    @Test fun ds9_hostsUseTheirLaziesAndRelays() {
        val manufacturer = host.launch(ManufacturerItemDetailsActivity::class.java)
        val real = android.graphics.Point().also { manufacturer.windowManager.defaultDisplay.getRealSize(it) }
        val usable = android.graphics.Point().also { manufacturer.windowManager.defaultDisplay.getSize(it) }
        // navigationBarHeight equals the real display height minus the usable height.
        assertEquals(real.y - usable.y, manufacturer.navigationBarHeight)
        val refund = host.launch(AutoRefundActivity::class.java)
        // The controller points back at its own activity and gives the same instance on every
        // access.
        assertTrue(refund.controller.activity === refund && refund.controller === refund.controller)
        val success = PurchaseSuccessFragment()
        // commitNow attaches the fragment synchronously, so it is attached to the settings
        // activity before its progressDialog is read later in this test.
        screen.supportFragmentManager.beginTransaction().add(success, "success").commitNow()
        val tokens = host.context.getSharedPreferences("tokens", 0)
        // A stale token makes the main screen show the generic error. Storing user-2's token and
        // pressing "Try again" loads the feed and clears the error.
        tokens.edit().putString("access_token", "token-stale").commit()
        val main = host.launch(MainActivity::class.java)
        host.settle()
        assertTrue(main.getString(R.string.generic_error) in host.texts(main))
        tokens.edit().putString("access_token", "token-user-2").commit()
        host.click(main, "Try again")
        assertTrue(host.texts(main).containsAll(listOf("Corner Bakery - Centrum")) && main.getString(R.string.generic_error) !in host.texts(main))
        val handles = listOf(success.progressDialog, host.launch(MoneySavedActivity::class.java).progressDialog,
            host.launch(InviteFriendsActivity::class.java).progressDialog, main.loader)
        // Progress handles from four different hosts are each shown against the settings window's
        // decor view, and every one must report isShowing.
        handles.forEach { it.show(screen.window.decorView) }
        assertTrue(handles.all { it.isShowing })
    }

    @Test fun ds5_closeRating() {
        // Launched without extras, Close finishes the screen with RESULT_CANCELED.
        val rating = host.launch(RatingActivity::class.java)
        host.click(rating, "Close")
        assertTrue(rating.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rating).resultCode)
    }

    @Test fun ds6_skipEmailPrompt() {
        val steps = host.launch(PostPurchaseActivity::class.java)
        // onTurnOnPressed advances the post-purchase steps to the email prompt; single() requires
        // it to be the only fragment. Skip leaves submitted false and moves on to the phone
        // explanation.
        steps.viewModel.onTurnOnPressed()
        host.settle()
        val prompt = steps.supportFragmentManager.fragments.single() as EmailPromptFragment
        host.click(steps, "Skip")
        host.settle()
        assertEquals(false, prompt.viewModel.submitted.value)
        assertTrue(steps.supportFragmentManager.fragments.single() is PhoneExplanationFragment)
    }

    @Test fun ds7_collectedOrderShowsConfirmation() {
        val order = host.launch(SurpriseBagOrderActivity::class.java, "order_id" to "order-seed-redeemed")
        // A redeemed order hides the current-step view and shows the animation view.
        assertEquals(View.GONE, order.requireViewById<View>(R.id.order_step_current).visibility)
        assertEquals(View.VISIBLE, order.requireViewById<View>(R.id.order_step_animation).visibility)
    }

    @Test fun ds8_settingsSubScreens() {
        // Deleting the address empties the backend's address list. In hidden stores, "Show all"
        // clears the search text and raises reloadRequests to 1. In payment options, Back finishes
        // the screen.
        host.click(host.launch(EditAddressActivity::class.java), "Delete address")
        assertTrue(api("user/v2/getDeliveryInfo").contains("\"addresses\":[]"))
        val hidden = host.launch(HiddenStoresActivity::class.java)
        hidden.binding.search.setText("bakery")
        host.click(hidden, "Show all hidden stores")
        assertEquals("", hidden.binding.search.text.toString())
        assertEquals(1, hidden.viewModel().reloadRequests.value)
        val options = host.launch(PaymentOptionsActivity::class.java)
        host.click(options, "Back")
        assertTrue(options.isFinishing)
    }
}
