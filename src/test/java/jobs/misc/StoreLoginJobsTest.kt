/*
 * Drives the store-login activity under Robolectric through an AppHost that is rebuilt before
 * every test and stopped after it. Tests act by clicking views matched by text or id name and then
 * check the fragment on top of the nav host, which they read through current(). Together they
 * cover moving between the intro, recommend and web-signup screens, both back paths, the
 * business-mode switch and its activity result, the recommendation form's request to the test
 * backend, and the signup WebView's URL and JavaScript bridge.
 */
package jobs.misc

import android.app.Activity
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.eldevia.StoreLoginBaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import event.AddressValidatedEvent
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class StoreLoginJobsTest {
    private lateinit var host: AppHost
    private lateinit var activity: StoreLoginActivity

    @Before fun setUp() {
        host = AppHost()
        activity = host.launch(StoreLoginActivity::class.java)
    }

    @After fun tearDown() = host.stop()

    /**
     * Takes the last fragment in the NavHostFragment's child manager, which these tests treat as
     * the visible destination. The cast throws if the container holds anything but a
     * NavHostFragment.
     */
    private fun current(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.store_login_container) as NavHostFragment).childFragmentManager.fragments.last()

    @Test
    fun sl1_flowShellNavigatesAndGoesBack() {
        val intro = current() as StoreLoginBaseFragment
        // Posting an AddressValidatedEvent that carries a navigation action id is what moves the
        // intro on. assertSame then shows that the recommend screen reuses the intro's view model
        // instance instead of creating its own.
        intro.viewModel.errorEvent.value = AddressValidatedEvent(R.id.action_intro_to_recommendStore)
        host.settle()
        assertSame(intro.viewModel, (current() as RecommendStoreFragment).viewModel)
        // Toolbar back pops to the intro without finishing. System back at the start destination
        // then finishes the activity.
        host.click(activity, "iv_toolbar_back")
        assertSame(intro, current())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sl2_introChoices() {
        // Each intro choice is tried in turn, with toolbar back returning to the intro between
        // them. Business mode writes its flag to AppSettings, sets RESULT_OK and finishes.
        host.click(activity, "Sign up my store")
        assertTrue(current() is StoreSignupFragmentWeb)
        host.click(activity, "iv_toolbar_back")
        host.click(activity, "Recommend a store")
        assertTrue(current() is RecommendStoreFragment)
        host.click(activity, "iv_toolbar_back")
        host.click(activity, "Switch business mode")
        assertTrue(AppSettings.settings.getBoolean("isBusinessMode", false))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sl3_recommendStoreSubmitsSupportRequest() {
        host.click(activity, "Recommend a store")
        val form = current().requireView()
        listOf(R.id.first_name_input to "Ann", R.id.email_input to "ann@example.com", R.id.phone_input to "+31 20",
            R.id.subject_input to "Cheese Corner", R.id.message_input to "Great cheese")
            .forEach { (id, text) -> form.requireViewById<EditText>(id).setText(text) }
        val tokens = host.context.getSharedPreferences("tokens", 0)
        // Storing an expired token makes the first send fail: a toast appears and the form stays
        // on screen. After a valid token is stored, the second send reaches the backend, and
        // single() fails unless exactly one support request was stored.
        tokens.edit().putString("access_token", "expired").commit()
        host.click(activity, "Send recommendation")
        assertEquals("Something went wrong. Please try again.", host.toast())
        assertTrue(current() is RecommendStoreFragment)
        tokens.edit().putString("access_token", "token-user-1").commit()
        host.click(activity, "Send recommendation")
        val request = host.backend.store.supportRequests.single().toString()
        // The typed "+31 20" reaches the request as "31 20", so the plus sign is dropped before
        // sending.
        assertTrue("Store: Cheese Corner" in request && "Phone: 31 20" in request && "ann@example.com" in request)
        assertTrue("Thank you! We will get in touch with the store." in host.texts(activity))
    }

    @Test
    fun sl4_webSignupLoadsOnboardingUrl() {
        host.click(activity, "Sign up my store")
        // The !! throws if the fragment's binding is null at this point.
        val web = (current() as StoreSignupFragmentWeb).binding!!.content as WebView
        assertEquals("https://example.com/my-store/signup", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun sl5_signupDoneOpensMyStore() {
        host.click(activity, "Sign up my store")
        val web = (current() as StoreSignupFragmentWeb).binding!!.content as WebView
        val bridge = shadowOf(web).getJavascriptInterface("StoreSignup")
        // Calls onSignupCompleted by reflection on the object registered under "StoreSignup", the
        // same way page script would. setAccessible allows the call even when the bridge class is
        // not public, and the expected effect is a start of MyStoreActivity.
        bridge.javaClass.getMethod("onSignupCompleted").apply { isAccessible = true }.invoke(bridge)
        host.settle()
        assertEquals("com.app.tgtg.activities.tabmepage.mystore.MyStoreActivity", host.nextStarted(activity)?.component?.className)
    }
}
