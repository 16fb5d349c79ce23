/*
 * Checks the dependency graph under app.di. App must build one AppComponent whose singletons are
 * shared. Numbered LazyProvider ids 0 to 69 must each create a fresh view model of the class
 * listed in ViewModelFactory.providerIds. Screens must get their view models, saved-state handles
 * and injected fields through this graph. A fresh AppHost is made before each test and stopped
 * after it. Further tests cover the retained component across recreation, an enum switch map, a
 * styled custom view and manifest declarations.
 */
package jobs.di

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.checkout2.CheckoutViewModel
import app.checkout2.CheckoutViewModelOwner
import app.checkout2.PaymentViewModel
import app.checkout2.PaymentFragmentViewModel
import app.di.*
import app.seltaria.favorites.SeltaRiaFavoritesViewModel
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.order.OrderType
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import detail.DataDetailViewModel
import host.AppHost
import kotlinx.coroutines.runBlocking
import loyalty.CardVariant
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.UserRepository
import viewmodels.HelpCenterViewModel

@RunWith(RobolectricTestRunner::class)
class DiJobsTest {
    private lateinit var host: AppHost
    /**
     * Both getters re-read on every access, so assertSame(g, graph) compares the component from
     * before a launch with the one after.
     */
    private val app get() = host.context as App
    private val graph get() = app.appComponent

    @Before
    fun start() { host = AppHost() }

    @After
    fun stop() = host.stop()

    /**
     * Each call wraps a new ActivityRetainedComponent, so two components share the graph but no
     * retained state.
     */
    private fun component(handle: SavedStateHandle = SavedStateHandle()) =
        SavedStateViewModelComponent(graph, ActivityRetainedComponent(graph), handle)

    /**
     * Throws ClassCastException if the activity's default factory is not a ViewModelFactory.
     */
    private fun factoryOf(activity: Activity) = (activity as ComponentActivity).defaultViewModelProviderFactory as ViewModelFactory

    @Test
    fun di1_appBuildsTheGraphOnceWithSingletons() {
        val g = graph
        host.launch(HelpCenterActivity::class.java)
        assertSame(g, graph)
        assertSame(g.apiService.get(), (g.userRepository.get() as UserRepository).api)
        assertSame(AppComponent.briefOrderDao(g), AppComponent.briefOrderDao(g))
        assertSame(AppComponent.secureStorage(g), AppComponent.secureStorage(g))
        assertSame(g.config.get(), AppComponent.remoteConfig(g))
        assertSame(g.appSettings.get(), AppComponent.appSettingsSource(g))
        assertNotNull(AppComponent.notificationManager(g))
        assertNotNull(AppComponent.timeSource(g).instant())
    }

    @Test
    fun di2_providersBuildEachViewModel() {
        val c = component()
        // Inverts providerIds from class-to-id into id-to-class, so classes[id] is the expected
        // class. If two classes shared an id, associate keeps the last one.
        val classes = ViewModelFactory.providerIds.entries.associate { it.value to it.key }
        // Ids 0 to 69 are the 70 valid ids; id 70 is expected to fail with an AssertionError.
        for (id in 0..69) {
            val vm = LazyProvider(graph, c, id).get()
            assertEquals("provider $id", classes[id], vm.javaClass)
            // A second get must give a different instance, so providers create a new view model
            // each time.
            assertNotSame(vm, LazyProvider(graph, c, id).get())
        }
        assertThrows(AssertionError::class.java) { LazyProvider(graph, c, 70).get() }
    }

    @Test
    fun di3_screensGetTheirViewModelsThroughTheFactory() {
        val favourites = host.launch(SeltaRiaFavoritesListActivity::class.java)
        assertNotNull(ViewModelProvider(favourites)[SeltaRiaFavoritesViewModel::class.java].items.value)
        val help = host.launch(HelpCenterActivity::class.java, "order_id" to "order-seed-active")
        val vm = ViewModelProvider(help)[HelpCenterViewModel::class.java]
        // The help view model must hold the singleton tracker, and its handle must carry the
        // launch extra order_id.
        assertSame(graph.analyticsTracker.get(), vm.analytics)
        assertEquals("order-seed-active", vm.savedStateHandle.get<String>("order_id"))
    }

    @Test
    fun di4_componentGivesItsHandleToItsProviders() {
        val handle = SavedStateHandle()
        // Provider 12 must pass the component's own handle to the DataDetailViewModel it builds.
        assertSame(handle, (component(handle).lazyProvider12.get() as DataDetailViewModel).savedStateHandle)
    }

    @Test
    fun di5_paymentProvidersEachGetAPaymentRepository() = runBlocking {
        val c = component()
        val repositories = listOf(
            (c.lazyProvider7.get() as CheckoutViewModel).paymentRepository,
            (c.lazyProvider17.get() as CheckoutViewModelOwner).paymentRepository,
            (c.lazyProvider29.get() as PaymentViewModel).paymentRepository,
            (c.lazyProvider47.get() as PaymentFragmentViewModel).paymentRepository,
        )
        // A set of size 4 means each of the four payment view models holds its own repository
        // instance.
        assertEquals(4, repositories.toSet().size)
        // The first repository must reach the seeded backend, whose item "item-bakery" belongs to
        // "Corner Bakery".
        assertEquals("Corner Bakery", repositories[0].fetchItem("item-bakery").getOrThrow().store.storeName)
    }

    @Test
    fun di6_activityComponentBuildsTheUserHelper() {
        val activity = host.launch(HelpCenterActivity::class.java)
        // The component is built from the graph, the activity's retained component and the
        // activity, so the helper must share the graph's singletons.
        val helper = ActivityComponent(graph, factoryOf(activity).retainedComponent, activity).createRepository()
        assertSame(graph.userRepository.get(), helper.userRepository)
        assertSame(graph.apiService.get(), helper.apiService)
    }

    @Test
    fun di7_retainedLifecycleOutlivesRecreationAndIsCleared() {
        val controller = Robolectric.buildActivity(HelpCenterActivity::class.java).setup()
        val retained = factoryOf(controller.get()).retainedComponent
        val lifecycle = retained.factoryProvider.get() as RetainedLifecycleImpl
        // factoryProvider must return the same lifecycle on each call.
        assertSame(lifecycle, retained.factoryProvider.get())
        var cleared = false
        lifecycle.addOnClearedListener { cleared = true }
        // Recreation keeps the retained component and does not clear it; only destroying the
        // activity must fire the listener.
        controller.recreate()
        assertSame(retained, factoryOf(controller.get()).retainedComponent)
        assertFalse(cleared)
        controller.pause().stop().destroy()
        assertTrue(cleared)
    }

    @Test
    fun di8_screenFieldsAreInjected() {
        val activity = host.launch(ItemViewActivity::class.java, "item_id" to "item-bakery")
        assertSame(graph.analyticsTracker.get(), activity.analytics)
        assertNotNull(activity.checkoutConfig)
    }

    @Test
    fun di9_orderTypeSwitchMap() {
        // Expects the mapping entries for the OrderType values, read in ordinal order, to be 0 to
        // 4.
        assertEquals(listOf(0, 1, 2, 3, 4), OrderType.values().map { OrderTypeSwitchMap.`$EnumSwitchMapping$0`[it.ordinal] })
    }

    @Test
    fun di10_loyaltyViewsReadTheirStyleables() {
        // The attribute value "small" must map to CardVariant.SMALL.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cardVariant, "small").build()
        val card = LoyaltyCardView(host.launch(HelpCenterActivity::class.java), attrs)
        assertEquals(CardVariant.SMALL, card.cardVariant)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(card)
        // walk collects every TextView text depth-first; the card must show the numbers 1 to 10.
        assertTrue(texts.toString(), texts.containsAll((1..10).map { "$it" }))
    }

    @Test
    fun bs3_manifest() {
        val pm = host.context.packageManager
        val info = pm.getPackageInfo(host.context.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_PERMISSIONS)
        assertEquals(App::class.java.name, info.applicationInfo!!.className)
        // Requires INTERNET and POST_NOTIFICATIONS among the requested permissions and checks that
        // each declared activity class loads and extends Activity.
        assertTrue(info.requestedPermissions!!.toList().containsAll(listOf(Manifest.permission.INTERNET, Manifest.permission.POST_NOTIFICATIONS)))
        for (activity in info.activities!!) {
            assertTrue(activity.name, Activity::class.java.isAssignableFrom(Class.forName(activity.name)))
        }
        fun open(uri: String) = pm.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE), 0)!!.activityInfo
        // The checkout return URIs for itemview and donation must resolve to those screens with
        // single-top launch mode. The invitation link must resolve to SurpriseBagOrderActivity.
        for ((target, screen) in listOf("itemview" to ItemViewActivity::class.java, "donation" to DonationActivity::class.java)) {
            val activity = open("adyencheckout://com.app.tgtg.$target")
            assertEquals(screen.name, activity.name)
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.launchMode)
        }
        assertEquals(SurpriseBagOrderActivity::class.java.name, open("https://share.example.com/invitation/link-seed").name)
    }

    @Test
    fun bs4_launcherOpensWithTheGraphBuiltOnce() {
        val g = graph
        val launch = host.context.packageManager.getLaunchIntentForPackage(host.context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = host.launch(Class.forName(launch.component!!.className) as Class<Activity>)
        assertFalse(activity.isFinishing)
        assertTrue(host.texts(activity).isNotEmpty())
        assertSame(g, graph)
    }
}
