/*
 * Drives the checkout payment screens under Robolectric against AppHost's in-process backend,
 * whose store field paymentOutcome decides how each submitted payment ends. Each test builds a
 * fresh host through pay or by hand, creates a real order through the activity-scoped
 * CheckoutViewModel's repository, and opens PaymentFragment or CheckoutFragment under a tag.
 * Results are read back from the texts on screen, from the order_id extra of the next started
 * activity, and from PaymentViewModel state. tearDown stops the host, so every test must assign
 * host, or tearDown fails on the uninitialised lateinit.
 */
package jobs.checkout

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.activities.donations.DonationActivity
import org.json.JSONObject
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.DialogFragment
import app.checkout.CheckoutFragment
import app.checkout.PaymentFragment
import app.checkout2.CheckoutViewModel
import app.di.AppComponent
import app.di.ViewModelFactory
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import paymentevents.ErrorEvent
import paymentevents.ReauthorizationRequiredAction
import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiService
import app.checkout2.PaymentViewModel
import app.payment.PaymentRepository
import com.app.tgtg.model.remote.order.PaymentStatus
import security.BiometricCipher
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private lateinit var host: AppHost
    /**
     * The screen that hosts the payment dialogs: ItemViewActivity, or DonationActivity for the
     * last part of sc6.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Overwritten by every show call, so after a second show it holds the newest order, which
     * openedOrder results are compared with.
     */
    private lateinit var orderId: String

    @After fun tearDown() = host.stop()

    /**
     * Builds an ADYEN_PAYMENT_METHOD entry whose payload carries adyenType as "type" and the enum
     * name as "name". For example, method(PaymentType.IDEAL) gives
     * {"type":"ideal","name":"IDEAL"}, while card tests pass "scheme" and expect "Card" on screen.
     */
    private fun method(type: PaymentType, provider: PaymentProvider = PaymentProvider.ADYEN, adyenType: String = type.name.lowercase()) =
        PaymentMethods(type, provider, ProviderType.ADYEN_PAYMENT_METHOD, adyenPayload = """{"type":"$adyenType","name":"$type"}""")

    /**
     * A saved card whose id "card-visa-1111" also keys the key pair and the encrypted payload that
     * ck13 stores.
     */
    private val savedCard = PaymentMethods(PaymentType.CREDITCARD, PaymentProvider.ADYEN, ProviderType.ADYEN_SAVED_PAYMENT, "card-visa-1111",
        adyenPayload = """{"type":"scheme","id":"card-visa-1111","name":"Visa"}""")

    /** Creates an order of the item and shows the payment screen for it, as the checkout's reserve step does. */
    private fun pay(method: PaymentMethods, outcome: String = "REFUSED", setup: (AppComponent) -> Unit = {}): PaymentFragment {
        host = AppHost()
        // The outcome is written before any payment is made, so every payment in the test ends
        // with it unless a test changes the store.
        host.backend.store.paymentOutcome = outcome
        // setup receives the app component before the activity launches, so it can seed storage
        // that the payment screen reads on open.
        setup(ViewModelFactory.appComponent(host.context))
        activity = host.launch(ItemViewActivity::class.java, "item_id" to "item-bakery")
        return show<PaymentFragment>(method)
    }

    /**
     * Each call creates a new order and writes its id under "orderId" in the activity-scoped
     * CheckoutViewModel's state with a total of 400 EUR. Any fragment shown afterwards therefore
     * finds both in that view model. The default fragment is cast unchecked to F, so callers
     * asking for another type must pass it.
     */
    private fun <F : DialogFragment> show(method: PaymentMethods, fragment: F = PaymentFragment() as F, tag: String = "PaymentFragment"): F {
        val checkout = ViewModelProvider(activity, ViewModelFactory.forActivity(activity))[CheckoutViewModel::class.java]
        // getOrThrow and order!! make the test fail at once if order creation fails or returns no
        // order.
        orderId = runBlocking { checkout.paymentRepository.createOrder("item-bakery", 1, null) }.getOrThrow().order!!.orderId
        checkout.state["orderId"] = orderId
        checkout.selectedPriceSpecification.value = PriceSpecification(total = Price("EUR", 400))
        // The arguments must be set before show, because a fragment's arguments cannot be replaced
        // once it is added.
        fragment.arguments = bundleOf("selectedPaymentMethod" to method, "returnUrl" to "adyencheckout://x")
        fragment.show(activity.supportFragmentManager, tag)
        host.settle()
        return fragment
    }

    /**
     * Both !! fail if the binding is gone or no component was attached, as for methods without a
     * form.
     */
    private fun form(fragment: PaymentFragment) = (fragment.binding!!.componentView as AdyenComponentView).component!!

    /**
     * Settles after submitting so the payment result is on screen before callers assert.
     */
    private fun submit(fragment: PaymentFragment, data: String, storeCard: Boolean = false) {
        form(fragment).submit(data, storeCard)
        host.settle()
    }

    /**
     * Null when no activity was started; success tests expect the created orderId here.
     */
    private fun openedOrder() = host.nextStarted(activity)?.getStringExtra("order_id")

    /**
     * Advances the main looper by three seconds so delayed status polls come due, then settles
     * their results.
     */
    private fun poll() {
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(3))
        host.settle()
    }

    /**
     * Makes the shadowed BiometricManager report strong biometrics as available, for tests that
     * expect a biometric prompt or enrolment.
     */
    private fun biometricsAvailable() = Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).run {
        setCanAuthenticate(true)
        setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    @Test
    fun ck10_formPaymentShowsFormAndRefusedPaymentShowsReason() {
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"))
        assertTrue(host.texts(activity).containsAll(listOf("Card", "CREDITCARD")))
        // The default outcome "REFUSED" must show its reason, open no order and leave the view
        // model not processing.
        submit(fragment, "encrypted-card")
        assertTrue("REFUSED" in host.texts(activity))
        assertNull(openedOrder())
        assertFalse(fragment.paymentViewModel.isProcessing)
    }

    @Test
    fun ck11_googlePayUnavailableDialogElseSheetPays() {
        // While the component is unavailable, the dialog text is checked after this first fragment
        // is dismissed.
        pay(method(PaymentType.GOOGLEPAY), "AUTHORIZED").dismiss()
        assertTrue("Payment method not available" in host.texts(activity))
        // Availability is switched on only while the second fragment opens, and the finally block
        // resets it so later tests see it unavailable again.
        GooglePayComponent.setAvailableForTests(true)
        GooglePayComponent.setNextResultForTests("google-pay-token")
        try {
            show<PaymentFragment>(method(PaymentType.GOOGLEPAY))
        } finally {
            GooglePayComponent.setAvailableForTests(false)
        }
        // The sheet must have been started for a result with request code 1245. Feeding RESULT_OK
        // back to the activity completes the payment.
        val sheet = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1245, sheet.requestCode)
        shadowOf(activity).receiveResult(sheet.intent, Activity.RESULT_OK, Intent())
        host.settle()
        assertEquals(orderId, openedOrder())
    }

    @Test
    fun ck12_savedCardFormRestartsOnReauthorization() {
        val fragment = pay(savedCard)
        assertTrue(host.texts(activity).containsAll(listOf("Card", "Visa")))
        // Sending ReauthorizationRequiredAction through the payment events must rebuild the form
        // for the same saved card.
        fragment.paymentViewModel.getPaymentEvents().send(ReauthorizationRequiredAction)
        host.settle()
        assertEquals("Visa", form(fragment).paymentMethod.name)
    }

    @Test
    fun ck13_biometricCardPaymentDecryptsSavedCard() {
        biometricsAvailable()
        // Before launch, a key pair is created under the card id and a payload encrypted with its
        // public key is stored, so the prompt's success can decrypt it.
        pay(savedCard, "AUTHORIZED") { app ->
            val key = AppComponent.secureStorage(app).createKeyPair("card-visa-1111").public
            (app.paymentDependencyProvider.get() as q7.BiometricCardStore).saveEncryptedPayload("card-visa-1111", security.BiometricCipher().encrypt("card-data", key))
        }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        host.settle()
        assertEquals(orderId, openedOrder())
    }

    @Test
    fun ck14_authorizeFinishesPaidOrder() {
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"), "AUTHORIZED")
        submit(fragment, "encrypted-card")
        assertEquals(orderId, openedOrder())
        // Besides opening the order screen, the fragment must record the completed order id.
        assertEquals(orderId, fragment.completedOrderId)
    }

    @Test
    fun ck15_voucherPaymentAuthorizesWithoutForm() {
        // A VOUCHER-provider payment is expected to authorise when the screen opens, with no form
        // to submit.
        pay(PaymentMethods(PaymentType.VOUCHER, PaymentProvider.VOUCHER), "AUTHORIZED")
        assertEquals(orderId, openedOrder())
    }

    @Test
    fun ck16_satispayOpensAppThenPollsToPaid() {
        pay(PaymentMethods(PaymentType.SATISPAY, PaymentProvider.SATISPAY), "AUTHORIZED")
        // The SATISPAY method first starts an intent for its payment URL; the order screen opens
        // only after a polling round.
        assertEquals("https://satispay.example/pay", host.nextStarted(activity)?.dataString)
        poll()
        assertEquals(orderId, openedOrder())
    }

    @Test
    fun ck17_redirectActionThenReturnPolled() {
        val fragment = pay(method(PaymentType.IDEAL))
        submit(fragment, "ideal-issuer")
        assertEquals("redirect", fragment.redirectComponent.handledAction?.type)
        // The polling started by the redirect is cancelled before the return intent arrives; the
        // refused state is then expected to appear after poll.
        fragment.paymentViewModel.pollingJob!!.cancel()
        Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://com.app.tgtg.itemview")))
        poll()
        assertTrue("REFUSED" in host.texts(activity))
    }

    @Test
    fun ck18_legacyPaymentPolledToFinalState() {
        // The first payment fragment is dismissed so that only the CheckoutFragment shown under
        // "LegacyPaymentFragment" handles the submit.
        pay(method(PaymentType.CREDITCARD)).dismiss()
        val legacy = show(method(PaymentType.IDEAL), CheckoutFragment(), "LegacyPaymentFragment")
        (legacy.binding!!.componentView as AdyenComponentView).component!!.submit("ideal-issuer")
        host.settle()
        assertEquals("redirect", (legacy.redirectComponent.value as RedirectComponent).handledAction?.type)
        poll()
        assertTrue("REFUSED" in host.texts(activity))
    }

    /**
     * Builds PaymentViewModel by hand with a proxy ApiService. After start, one read reaches the
     * real API. Once the answer is fixed at ADDITIONAL_AUTHORIZATION_REQUIRED, three one-second
     * steps add only two reads, so polling does not run every second. The repeated same state
     * yields a single event.
     */
    @Test
    fun ck18_pollingBacksOffAndSendsAWaitingActionOnce() {
        host = AppHost()
        val app = ViewModelFactory.appComponent(host.context)
        var reads = 0
        var answer: Payments? = null
        val real = app.apiService.get() as ApiService
        // Calls whose name starts with "getPayment-" are counted and, once answer is set, answered
        // with it. Every other call goes to the real service, and args.orEmpty() covers methods
        // with no parameters, where args is null.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            val read = m.name.startsWith("getPayment-")
            if (read) reads++
            if (read && answer != null) answer else m.invoke(real, *args.orEmpty())
        } as ApiService
        val vm = PaymentViewModel(host.context as Application, SavedStateHandle(), PaymentRepository(api, app.paymentDependencyProvider.get() as q7.BiometricCardStore),
            BiometricCipher(), app.analyticsTracker.get() as AnalyticsTracker, AppComponent.secureStorage(app))
        val events = mutableListOf<Any>()
        vm.getEvents().observeForever { events += it }
        vm.startPolling("payment-unknown", "order-1")
        host.settle()
        assertEquals(1, reads)
        answer = Payments("payment-unknown", state = PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED, payload = """{"type":"redirect","url":"https://r.example"}""")
        repeat(3) { poll1s() }
        assertEquals(3, reads)
        assertEquals(1, events.size)
        vm.pollingJob!!.cancel()
    }

    /**
     * Advances the main looper by one second per step, so the read count shows how many polls fell
     * due.
     */
    private fun poll1s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.settle(300)
    }

    @Test
    fun ck18_errorAfterAPaymentIsCheckedWithoutBlocking() {
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"))
        submit(fragment, "encrypted-card")
        // The error is pushed straight into the events LiveData while the dialog is still showing;
        // after settling, the fragment must be removed.
        fragment.paymentViewModel.getEvents().value = ErrorEvent(IOException("offline"))
        assertTrue(fragment.dialog!!.isShowing)
        host.settle()
        assertFalse(fragment.isAdded)
        val legacy = show(method(PaymentType.IDEAL), CheckoutFragment(), "LegacyPaymentFragment")
        (legacy.binding!!.componentView as AdyenComponentView).component!!.submit("ideal-issuer")
        host.settle()
        // The legacy fragment must react to the same injected error in the same way and leave a
        // generic toast.
        legacy.paymentViewModel().getEvents().value = ErrorEvent(IOException("offline"))
        assertTrue(legacy.dialog!!.isShowing)
        host.settle()
        assertFalse(legacy.isAdded)
        assertEquals("Something went wrong. Please try again.", host.toast())
    }

    @Test
    fun ck19_splitPaymentOffersSelection() {
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"))
        val vm = fragment.paymentViewModel
        // Two payments with different providers for one order must set paymentSelection to that
        // order and keep both payments.
        vm.processOrderPayments(orderId, listOf(Payments(paymentProvider = PaymentProvider.ADYEN), Payments(paymentProvider = PaymentProvider.VOUCHER)))
        host.settle()
        assertEquals(orderId, vm.paymentSelection.value)
        assertEquals(2, vm.payments.size)
    }

    @Test
    fun ck20_cancelledPaymentAbortsOrder() {
        // The "CANCELLED" outcome must show the release message and open no order.
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"), "CANCELLED")
        submit(fragment, "encrypted-card")
        assertTrue(host.texts(activity).containsAll(listOf("Order cancelled", "Your reservation was released and you have not been charged.")))
        assertNull(openedOrder())
    }

    @Test
    fun ck21_biometricEnrolmentAfterCardPayment() {
        biometricsAvailable()
        val fragment = pay(method(PaymentType.CREDITCARD, adyenType = "scheme"), "AUTHORIZED")
        // storeCard is true, so the card is saved and the biometrics enrolment button appears
        // after payment.
        submit(fragment, "encrypted-card", true)
        host.click(activity, host.context.getString(R.string.enable_biometrics_button))
        assertEquals(orderId, openedOrder())
        // Enrolment must store a key pair under the saved card id that is returned in
        // biometricsResponse.
        val cardId = fragment.paymentViewModel.biometricsResponse!!.savedPaymentMethodIdentifier!!
        assertNotNull(fragment.paymentViewModel.secureStorage.getKeyPair(cardId))
    }

    @Test
    fun sc6_hostsReachPaymentFragmentsByTag() {
        host = AppHost()
        activity = host.launch(ItemViewActivity::class.java, "item_id" to "item-bakery")
        // The first "Reserve" click opens the CHECKOUT sheet; the second "Reserve" is searched
        // inside that sheet's window.
        host.click(activity, "Reserve")
        val sheet = (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as DialogFragment).dialog!!.window!!.decorView
        // Depth-first search for the first TextView whose text is "Reserve", or null when there is
        // none.
        fun find(v: View): View? = if (v is TextView && v.text == "Reserve") v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        // Walks from the match up through its parents to the first view with a click listener;
        // first throws if no ancestor has one.
        generateSequence(find(sheet)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        host.settle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        val redirect = Action.SERIALIZER.deserialize(JSONObject("""{"type":"redirect","url":"https://r.example"}"""))
        (activity as ItemViewActivity).startPayment(PaymentProvider.ADYEN, redirect, null)
        assertEquals(redirect, fragment.redirectComponent.handledAction)
        fragment.dismiss()
        activity = host.launch(DonationActivity::class.java, "itemId" to "item-donation")
        val legacy = show(method(PaymentType.CREDITCARD), CheckoutFragment(), "LegacyPaymentFragment")
        (activity as DonationActivity).handleAction(PaymentProvider.ADYEN, redirect, null)
        assertEquals(redirect, (legacy.redirectComponent.value as RedirectComponent).handledAction)
    }
}
