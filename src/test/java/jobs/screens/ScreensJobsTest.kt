/*
 * Tests donation, filter button, help centre, item view, post-purchase consent steps, favourites
 * and loyalty-stamp screens against the test backend. There is no @Before, so each test assigns
 * host as its first step; tearDown reads host, and it throws if host was never set. api() posts
 * "{}" as the body to a path given without the "/api" prefix, and fragment() returns the
 * activity's last fragment or null. Some tests build views directly from host.context instead of
 * launching an activity.
 */
package jobs.screens

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.postpurchase.consent.ConsentFlowViewModel
import app.postpurchase.consent.ConsentStep
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import host.AppHost
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import notificationflow.NotificationExplanationViewModel
import repository.UserRepository
import tracking.AnalyticsTracker
import model.ItemIdParcelable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest {
    private lateinit var host: AppHost

    @After fun tearDown() = host.stop()

    /**
     * The path is joined after a bare "/", so callers include "api/" themselves.
     */
    private fun api(path: String) = host.backend.store.serve("POST", "/$path", "Bearer token-user-1", "{}").second.toString()

    private fun fragment(a: AppCompatActivity) = a.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun sc1_donationShowsItemAndDonates() {
        host = AppHost()
        // With an ItemIdParcelable extra, the screen shows the charity texts and the positive
        // button adds the CHECKOUT fragment. Launching without the extra toasts the error string
        // and finishes.
        val activity = host.launch(DonationActivity::class.java, "itemId" to ItemIdParcelable("item-donation"))
        assertTrue(host.texts(activity).containsAll(listOf("City Food Bank", "Your donation pays for a meal from surplus food.")))
        host.click(activity, "btnPositive")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null)
        val empty = host.launch(DonationActivity::class.java)
        assertEquals(activity.getString(R.string.error), host.toast())
        assertTrue(empty.isFinishing)
    }

    @Test
    fun sc2_filterButtonAppearance() {
        host = AppHost()
        val button = FilterSelectorButtonView(host.context, null)
        // Selected gives a white title and unselected gives the primary colour.
        button.updateSelectedAppearance(true)
        assertEquals(host.context.getColor(R.color.white), button.binding.title.currentTextColor)
        button.updateSelectedAppearance(false)
        assertEquals(host.context.getColor(R.color.primary), button.binding.title.currentTextColor)
    }

    @Test
    fun sc3_sc4_helpCenterSectionAndAnswer() {
        host = AppHost()
        // Even with the join extra, navigation starts at categories. Clicking the join topic opens
        // the answer with body and join texts, and records a backend event containing "join".
        // Toolbar back returns to categories.
        val activity = host.launch(HelpCenterActivity::class.java, "GO_TO_JOIN_TGTG" to true)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment).navController
        assertEquals(R.id.categoriesFragment, nav.currentDestination?.id)
        host.click(activity, activity.getString(R.string.help_topic_join_title))
        assertEquals(R.id.answerFragment, nav.currentDestination?.id)
        assertTrue(activity.getString(R.string.help_topic_join_body) in host.texts(activity))
        assertTrue(activity.getString(R.string.help_join) in host.texts(activity))
        assertTrue(host.backend.store.events.toString().contains("join"))
        host.click(activity, "ivToolbarBack")
        assertEquals(R.id.categoriesFragment, nav.currentDestination?.id)
    }

    @Test
    fun sc5_itemViewFavouriteInfoReserve() {
        host = AppHost()
        val activity = host.launch(ItemViewActivity::class.java, "item_id" to "item-bakery")
        assertTrue(host.texts(activity).toString(), "Corner Bakery - Bakery Bag" in host.texts(activity))
        // After the click the backend reports favorite false; the response is passed as the
        // assertion message to show what came back.
        host.click(activity, "favoriteIcon")
        assertTrue(api("api/item/v8/item-bakery"), "\"favorite\":false" in api("api/item/v8/item-bakery"))
        host.click(activity, "btnInfo")
        assertTrue(activity.requireViewById<View>(R.id.infoText).isShown)
        host.click(activity, "itemPrice")
        // Clicking the price opens a popup, read through Robolectric's latest-popup tracking, that
        // holds the dynamic-price text.
        val popup = shadowOf(activity.application).latestPopupWindow
        assertEquals(activity.getString(R.string.dynamic_price_popup_content), popup.contentView.requireViewById<TextView>(R.id.content).text)
        assertTrue(popup.isShowing)
        host.click(activity, "btnPositive")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null)
    }

    @Test
    fun sc7_sc8_sc9_notificationPhoneSteps() {
        host = AppHost()
        // Notifications are disabled, so the flow starts at the notification explanation.
        // Robolectric does not answer permission requests, so the test calls
        // onRequestPermissionsResult with a grant itself.
        shadowOf(host.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = host.launch(PostPurchaseActivity::class.java)
        assertTrue(fragment(activity) is NotificationExplanationFragment)
        host.click(activity, "primaryButton")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        host.settle()
        host.click(activity, "Skip")
        assertTrue(fragment(activity) is PhoneExplanationFragment)
        host.click(activity, "primaryButton")
        assertTrue(fragment(activity) is PhonePromptFragment)
        // "12" raises the error view. A nine-digit number is sent through the user update endpoint
        // and finishes the flow.
        activity.requireViewById<EditText>(R.id.phoneInput).setText("12")
        host.click(activity, "submitButton")
        assertTrue(activity.requireViewById<View>(R.id.tvError).isShown)
        activity.requireViewById<EditText>(R.id.phoneInput).setText("687654321")
        host.click(activity, "submitButton")
        assertTrue("687654321" in api("api/user/v2/update"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sc7_sc8_sc9_stepsWorkAfterTheirViewIsRecreated() {
        host = AppHost()
        val activity = host.launch(PostPurchaseActivity::class.java)
        val fm = activity.supportFragmentManager
        // Detaching destroys the top fragment's view and attaching creates a new one. whileGone
        // runs in between, with settles, so each step is shown to work on a freshly created view.
        fun recreateView(whileGone: (Fragment) -> Unit = {}) = fragment(activity)!!.let {
            fm.beginTransaction().detach(it).commitNow(); whileGone(it); host.settle()
            fm.beginTransaction().attach(it).commitNow(); host.settle()
        }
        // Skipping the notification step while its view is detached still advances the flow to the
        // email prompt.
        recreateView { ViewModelProvider(it)[NotificationExplanationViewModel::class.java].onSkip() }
        assertTrue(fragment(activity) is EmailPromptFragment)
        host.click(activity, "Skip")
        recreateView()
        // A count of 1 means the recreated view left exactly one collector on the activity's
        // uiState. The cast throws if uiState is not a MutableStateFlow.
        assertEquals(1, (activity.uiState as MutableStateFlow<*>).subscriptionCount.value)
        host.click(activity, "primaryButton")
        recreateView()
        activity.requireViewById<EditText>(R.id.phoneInput).setText("687654321")
        host.click(activity, "submitButton")
        assertTrue("687654321" in api("api/user/v2/update"))
    }

    @Test
    fun sc10_donationSuccessContinues() {
        host = AppHost()
        // IS_DONATION opens on the donation success text, and Continue followed by Skip finishes
        // the activity.
        val activity = host.launch(PostPurchaseActivity::class.java, "IS_DONATION" to true)
        assertTrue(activity.getString(R.string.donation_success_title) in host.texts(activity))
        host.click(activity, "btnContinue")
        host.click(activity, "Skip")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sc11_fv1_favouritesListOpensItem() {
        host = AppHost()
        val activity = host.launch(SeltaRiaFavoritesListActivity::class.java)
        assertTrue(host.texts(activity).containsAll(listOf("Corner Bakery - Centrum", "Pantry Parcels")))
        host.click(activity, "Pantry Parcels")
        // Opening a favourite starts SeltaRiaItemActivity with the item id in EXTRA_TEXT.
        val next = host.nextStarted(activity)!!
        assertEquals(SeltaRiaItemActivity::class.java.name, next.component?.className)
        assertEquals("item-parcel", next.getStringExtra(Intent.EXTRA_TEXT))
        // With the backend stopped, the reload after recreate fails and shows the generic error
        // toast.
        host.backend.stop()
        activity.recreate()
        host.settle()
        assertEquals(activity.getString(R.string.generic_error), host.toast())
    }

    @Test
    fun fv2_removeFavourite() {
        host = AppHost()
        val activity = host.launch(SeltaRiaFavoritesListActivity::class.java)
        // Removing a favourite drops the store from the list, sets favorite false on the backend
        // and raises the hasFavoritesChanged setting.
        host.click(activity, "favoriteRemove")
        assertTrue("Corner Bakery - Centrum" !in host.texts(activity) && "\"favorite\":false" in api("api/item/v8/item-bakery"))
        assertTrue(AppSettings.settings.getBoolean("hasFavoritesChanged", false))
    }

    @Test
    fun sc12_seltariaItemCheckout() {
        host = AppHost()
        val activity = host.launch(SeltaRiaItemActivity::class.java, Intent.EXTRA_TEXT to "item-bakery")
        assertTrue(host.texts(activity).containsAll(listOf("Corner Bakery - Centrum", "Corner Bakery - Bakery Bag")))
        // With no stamps earned, the zero-count plural text shows. Reserve adds the CHECKOUT
        // fragment.
        assertTrue(activity.resources.getQuantityString(R.plurals.stamps_earned_number, 0, 0) in host.texts(activity))
        host.click(activity, activity.getString(R.string.item_reserve))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null)
    }

    @Test
    fun sc13_loyaltyStamps() {
        host = AppHost()
        val card = LoyaltyCardView(host.context)
        // With 9 stamps, the ten-child box shows stars in slots 1–9. Slot 10 shows the number "10"
        // instead, and the box's content description is the plural text for 9.
        card.updateStamps(9)
        val box = card.requireViewById<ViewGroup>(R.id.stampsBox)
        val stars = (0 until box.childCount).map { box.getChildAt(it).requireViewById<View>(R.id.ivStampStar).visibility == View.VISIBLE }
        assertEquals(List(9) { true } + false, stars)
        assertEquals("10", box.getChildAt(9).requireViewById<TextView>(R.id.stampNumber).text)
        assertEquals(host.context.resources.getQuantityString(R.plurals.stamps_earned_number, 9, 9), box.contentDescription)
    }

    @Test
    fun pc1_consentStepSequence() {
        host = AppHost()
        // The view model is built by hand from the app component, with the boolean extras given as
        // saved state.
        val component = (host.context as app.di.AppComponentOwner).appComponent
        fun steps(vararg extras: Pair<String, Boolean>): List<ConsentStep> {
            val vm = ConsentFlowViewModel(SavedStateHandle(mapOf(*extras)), component.userRepository.get() as UserRepository, component.analyticsTracker.get() as AnalyticsTracker)
            val out = mutableListOf<ConsentStep>()
            // Events are collected into out. Each of the seven emitNextStep calls is followed by
            // settle(0) so its event is collected before the next call, and the job is cancelled
            // at the end.
            val job = vm.viewModelScope.launch { vm.events.collect { out += it } }
            repeat(7) { vm.emitNextStep(true); host.settle(0) }
            job.cancel()
            return out
        }
        val end = ConsentStep.END
        // Default: the seven calls yield every ConsentStep value in declaration order and then
        // END, so values() must hold six entries. Donation yields the two email steps and then END
        // five times. Manufacture yields END on all seven calls.
        assertEquals(ConsentStep.values().toList() + end, steps())
        assertEquals(listOf(ConsentStep.EMAIL_EXPLANATION, ConsentStep.EMAIL_PROMPT) + List(5) { end }, steps("IS_DONATION" to true))
        assertEquals(List(7) { end }, steps("IS_MANUFACTURE" to true))
    }

    @Test
    fun pc2_postPurchaseRoutes() {
        host = AppHost()
        // IS_MANUFACTURE finishes at once. By default, secondary on notifications, Skip on email
        // and secondary on the phone explanation end the flow.
        assertTrue(host.launch(PostPurchaseActivity::class.java, "IS_MANUFACTURE" to true).isFinishing)
        val activity = host.launch(PostPurchaseActivity::class.java)
        assertTrue(fragment(activity) is NotificationExplanationFragment)
        host.click(activity, "secondaryButton")
        host.click(activity, "Skip")
        assertTrue(fragment(activity) is PhoneExplanationFragment)
        host.click(activity, "secondaryButton")
        assertTrue(activity.isFinishing)
    }
}
