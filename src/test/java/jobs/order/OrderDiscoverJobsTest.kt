package jobs.order

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewModelFactory
import app.order.viewmodel.OrderViewModel
import backend.BackendStore
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import discover.DiscoverItemAdapter
import discover.FavoriteCallbacks
import discover.ItemRowFavorite
import host.AppHost
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import notifications.NotificationSettingsView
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

    private fun api(path: String) = host.backend.store.serve("POST", "/api/$path", "Bearer token-user-1", "").second.toString()

    private fun orderViewModel(errors: MutableList<Throwable>) =
        ViewModelProvider(screen, ViewModelFactory.forActivity(screen))[OrderViewModel::class.java].also { vm ->
            screen.lifecycleScope.launch { vm.errorEventsFlow.collect { errors += it } }
        }

    @Test fun or1_showOrder() {
        val errors = mutableListOf<Throwable>()
        val vm = orderViewModel(errors)
        vm.fetchOrder("order-seed-active")
        vm.fetchOrder("order-none")
        host.settle()
        assertEquals(OrderState.ACTIVE, vm.orderStateFlow.value!!.state)
        assertEquals(1, errors.size)
    }

    @Test fun or2_cancelOrder() {
        val errors = mutableListOf<Throwable>()
        val vm = orderViewModel(errors).apply { fetchOrder("order-seed-active") }
        host.settle()
        val order = vm.orderStateFlow.value!!
        vm.cancelOrder(order)
        host.settle()
        assertTrue(api("order/v8/order-seed-active").contains("CANCELLED"))
        assertEquals(OrderState.CANCELLED, vm.cancelStateFlow.value)
        assertEquals(OrderState.CANCELLED, vm.orderStateFlow.value!!.state)
        vm.cancelOrder(order)
        host.settle()
        assertEquals("CANCEL_FAILED_ALREADY_CANCELLED", (errors.single() as api.ApiException).code)
    }

    @Test fun or3_sendRating() {
        orderViewModel(mutableListOf()).submitRating("order-seed-redeemed", OrderRatingItem(4, "Tasty"))
        host.settle()
        val orders = BackendStore::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(host.backend.store)
        assertTrue((orders as Map<*, *>)["order-seed-redeemed"].toString().contains("Tasty"))
    }

    private fun card(itemId: String, favorites: FavoriteCallbacks? = null): View {
        val json = Json { ignoreUnknownKeys = true }
        val item = json.decodeFromString(BasicItem.serializer(), api("item/v8/$itemId"))
        val list = RecyclerView(screen)
        list.layoutManager = LinearLayoutManager(screen)
        list.adapter = DiscoverItemAdapter(listOf(ItemRowFavorite(item))).apply { favoriteCallbacks = favorites }
        screen.setContentView(list)
        host.settle()
        return list.getChildAt(0)
    }

    @Test fun ds1_itemCard() {
        val card = card("item-bakery")
        val texts = host.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Corner Bakery - Centrum")))
        assertTrue(texts.any { it.startsWith("Ends in 2") })
        assertEquals(View.GONE, card.requireViewById<View>(R.id.item_card_buy).visibility)
        assertEquals(View.VISIBLE, card("item-soldout").requireViewById<View>(R.id.item_card_buy).visibility)
    }

    @Test fun ds2_favouriteFromDiscover() {
        val clicked = mutableListOf<String?>()
        val card = card("item-grocer", object : FavoriteCallbacks {
            override fun onFavoriteClicked(item: BasicItem) { clicked += item.information.itemId }
        })
        card.requireViewById<View>(R.id.item_card_favorite).performClick()
        assertEquals(listOf("item-grocer"), clicked)
    }

    @Test fun ds3_notificationSettings() {
        NotificationSettingsView(screen).performClick()
        val intent = host.nextStarted(screen)!!
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(screen.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test fun ds4_logOut() {
        host.click(screen, "Log out")
        val login = host.nextStarted(screen)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertTrue(screen.isFinishing)
        assertTrue(runCatching { api("order/v8/active") }.isFailure)
    }

    @Test fun ds4_expiredSessionOnRatingRelogsIn() {
        val json = Json { ignoreUnknownKeys = true }
        val order = json.decodeFromJsonElement(Order.serializer(), json.parseToJsonElement(api("order/v8/order-seed-redeemed")).jsonObject["order"]!!)
        val rating = host.launch(RatingActivity::class.java, "order" to order, "rating" to 4)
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
        assertEquals(real.y - usable.y, manufacturer.navigationBarHeight)
        val refund = host.launch(AutoRefundActivity::class.java)
        assertTrue(refund.controller.activity === refund && refund.controller === refund.controller)
        val success = PurchaseSuccessFragment()
        screen.supportFragmentManager.beginTransaction().add(success, "success").commitNow()
        val handles = listOf(success.progressDialog, host.launch(MoneySavedActivity::class.java).progressDialog,
            host.launch(InviteFriendsActivity::class.java).progressDialog)
        handles.forEach { it.show(screen.window.decorView) }
        assertTrue(handles.all { it.isShowing })
    }

    @Test fun ds5_closeRating() {
        val rating = host.launch(RatingActivity::class.java)
        host.click(rating, "Close")
        assertTrue(rating.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rating).resultCode)
    }

    @Test fun ds6_skipEmailPrompt() {
        val prompt = EmailPromptFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, prompt).commitNow()
        host.click(screen, "Skip")
        assertEquals(false, prompt.viewModel.submitted.value)
    }

    @Test fun ds7_collectedOrderShowsConfirmation() {
        val order = host.launch(SurpriseBagOrderActivity::class.java, "order_id" to "order-seed-redeemed")
        assertEquals(View.GONE, order.requireViewById<View>(R.id.order_step_current).visibility)
        assertEquals(View.VISIBLE, order.requireViewById<View>(R.id.order_step_animation).visibility)
    }

    @Test fun ds8_settingsSubScreens() {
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
