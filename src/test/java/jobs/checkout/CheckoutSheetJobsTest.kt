/*
 * Drives the item screen's checkout sheet end to end through AppHost. open launches
 * ItemViewActivity for an item, clicks btnPositive and returns the CHECKOUT fragment. Tests then
 * tap texts in the sheet's dialog and check the checkout view model, the texts shown, and the
 * backend store's stock and tracked events. A host is made on the first open of a test, so a
 * second open reuses its server and state. tearDown stops the host after each test.
 */
package jobs.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.checkout.CheckoutSheet
import app.checkout.PaymentFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutSheetJobsTest {
    private lateinit var host: AppHost
    private lateinit var activity: ItemViewActivity

    @After fun tearDown() = host.stop()

    private fun open(itemId: String): CheckoutSheet {
        // JUnit makes a new instance for each test, so this check starts one host per test.
        if (!::host.isInitialized) host = AppHost()
        activity = host.launch(ItemViewActivity::class.java, "item_id" to itemId)
        host.click(activity, "btnPositive")
        return activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutSheet
    }

    /**
     * Returns v and all views below it, depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the shown view of the sheet whose text is [text]. */
    private fun tap(sheet: CheckoutSheet, text: String) {
        // Matches only a shown TextView with exactly this text. first throws if none matches, so a
        // missing label fails the test.
        val view = views(sheet.dialog!!.window!!.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        // The click goes to the nearest ancestor with a click listener, since the label itself may
        // have none.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        host.settle()
    }

    /**
     * Counts stored events whose text holds this exact name pair, so the count depends on the
     * serialised form having no space after the colon.
     */
    private fun tracked(name: String) = host.backend.store.events.count { it.toString().contains("\"name\":\"$name\"") }

    /**
     * Reads stock by calling the server's item route directly and cutting items_available out of
     * the body text. This relies on a comma following the number.
     */
    private fun stock(itemId: String) = host.backend.store.serve("POST", "/api/item/v8/$itemId", "Bearer token-user-1", "")
        .second.toString().substringAfter("\"items_available\":").substringBefore(',').toInt()

    @Test
    fun ck1_openCheckoutHoldsItem() {
        val sheet = open("item-bakery")
        assertEquals("item-bakery", sheet.checkoutViewModel().getItem()?.information?.itemId)
        assertEquals("item-bakery", sheet.checkoutViewModel().item.value?.information?.itemId)
        assertEquals("adyencheckout://com.app.tgtg.itemview", sheet.requireArguments().getString("return_url"))
        assertNull(sheet.checkoutViewModel().getOrderId())
        assertTrue("Corner Bakery - Bakery Bag" in host.texts(activity))
    }

    @Test
    fun ck2_priceForQuantityAndVoucher() {
        val vm = open("item-bakery").checkoutViewModel()
        // One bag costs 400 minor units. Selecting the 250 voucher brings the total to 150, shown
        // as 1.50 EUR, which is still above zero.
        assertEquals(400L, vm.selectedPriceSpecification.value?.total?.minorUnits)
        assertEquals(3, vm.maxQuantity)
        assertEquals(250L, vm.voucherPriceFlow.value?.minorUnits)
        // setVoucherSelected suspends, so it runs blocking, and settle then lets the flows and the
        // views update.
        runBlocking { vm.setVoucherSelected(true) }
        host.settle()
        assertEquals(150L, vm.selectedPriceSpecification.value?.total?.minorUnits)
        assertFalse(vm.zeroTotalFlow.value)
        assertTrue("Total: 1.50 EUR" in host.texts(activity))
    }

    @Test
    fun ck3_quantityStaysWithinLimits() {
        val sheet = open("item-bakery")
        // Four taps on + stop at the maximum of 3, for 3 × 400 = 1200, shown as 12.00 EUR. Three
        // taps on - stop at 1.
        repeat(4) { tap(sheet, "+") }
        assertEquals(3, sheet.checkoutViewModel().quantityFlow.value)
        assertTrue("Total: 12.00 EUR" in host.texts(activity))
        repeat(3) { tap(sheet, "-") }
        assertEquals(1, sheet.checkoutViewModel().quantityFlow.value)
        assertEquals(400L, sheet.checkoutViewModel().selectedPriceSpecification.value?.total?.minorUnits)
    }

    @Test
    fun ck4_methodsLoadAndDefaultIsPicked() {
        val vm = open("item-bakery").checkoutViewModel()
        // The bakery item offers six methods. VOUCHER is picked as the default, and the single
        // SCREEN_CHECKOUT event records it.
        assertEquals(6, vm.paymentMethodsFlow.value.size)
        assertEquals(PaymentType.VOUCHER, vm.selectedPaymentMethod.value?.paymentType)
        assertTrue(vm.isDefaultPaymentMethod)
        assertEquals(1, tracked("SCREEN_CHECKOUT"))
        assertTrue(host.backend.store.events.any { "SCREEN_CHECKOUT" in "$it" && "\"PAYMENT_METHOD\":\"VOUCHER\"" in "$it" })
        val card = PaymentMethods(PaymentType.CREDITCARD, PaymentProvider.ADYEN, ProviderType.ADYEN_PAYMENT_METHOD, isPreferred = true)
        // Given two preferred methods, the test expects the card to be chosen.
        vm.selectPaymentMethods(false, null, listOf(PaymentMethods(PaymentType.IDEAL, PaymentProvider.ADYEN, isPreferred = true), card))
        host.settle()
        assertEquals(card, vm.selectedPaymentMethod.value)
    }

    @Test
    fun ck5_pickMethodByHandAndDonationPicksCharity() {
        val sheet = open("item-bakery")
        // Tapping the current method opens the method list. Picking one by hand clears
        // isDefaultPaymentMethod and tracks one selection event.
        tap(sheet, "Voucher")
        assertTrue("Payment methods" in host.texts(activity))
        tap(sheet, "Credit card")
        assertEquals("Credit card", sheet.checkoutViewModel().selectedPaymentMethod.value?.displayName)
        assertFalse(sheet.checkoutViewModel().isDefaultPaymentMethod)
        assertEquals(1, tracked("ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST"))
        // The second open reuses the host. The donation item routes the sheet to the donation
        // destination with CHARITY selected.
        val donation = open("item-donation")
        assertEquals("donation", donation.navController?.currentDestination?.route)
        assertEquals(PaymentType.CHARITY, donation.checkoutViewModel().selectedPaymentMethod.value?.paymentType)
    }

    @Test
    fun ck6_deliveryAddressIsValidatedAndSaved() {
        val sheet = open("item-parcel")
        assertEquals("address-home", sheet.checkoutViewModel().addressState.value?.userAddressId)
        assertEquals(true, sheet.checkoutViewModel().isAddressPrefilled)
        // With manufacturer terms set, getTermsUrl returns those for this parcel item rather than
        // the general terms.
        sheet.checkoutViewModel().userRepo.userData = UserData(termsUrl = "https://example.com/terms", manufacturerTermsUrl = "https://example.com/terms/parcels")
        assertEquals("https://example.com/terms/parcels", sheet.checkoutViewModel().getTermsUrl())
        tap(sheet, "Change address")
        assertEquals("parcelAddress", sheet.navController?.currentDestination?.route)
        // Fields are found by position: index 1 is used as the first address line and index 4 as
        // the country code, so reordering the form breaks this test.
        val fields = views(sheet.dialog!!.window!!.decorView).filterIsInstance<EditText>()
        fields[4].setText("XX")
        tap(sheet, "Save address")
        // An unsupported country keeps the form open and shows the server's error code as text.
        assertTrue("UNSUPPORTED_COUNTRY" in host.texts(activity))
        fields[1].setText("Rue Neuve 2")
        fields[4].setText("BE")
        tap(sheet, "Save address")
        // A valid address returns to checkout and replaces the address shown.
        assertEquals("checkout", sheet.navController?.currentDestination?.route)
        assertEquals("BE", sheet.checkoutViewModel().addressState.value?.countryIsoCode)
        assertTrue("Alex Example, Rue Neuve 2" in host.texts(activity))
    }

    @Test
    fun ck7_reserveCreatesOrderAndOpensPayment() {
        val sheet = open("item-bakery")
        // Reserves two bags: the item's stock of 5 drops to 3, and the sheet closes in favour of
        // the payment fragment.
        tap(sheet, "+")
        tap(sheet, "Reserve")
        assertEquals("order-1", sheet.checkoutViewModel().getOrderId())
        assertFalse(sheet.isAdded)
        val payment = activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        assertEquals("item-bakery", payment.requireArguments().getString("itemId"))
        assertEquals(3, stock("item-bakery"))
        assertEquals(1, tracked("ACTION_CHECKOUT_RESERVE"))
    }

    @Test
    fun ck8_failedOpeningAbortsOrderAndResets() {
        host = AppHost()
        activity = host.launch(ItemViewActivity::class.java, "item_id" to "item-bakery")
        // This opens the sheet through showPaymentOptions instead of the button. Reserve then ends
        // in the generic toast, and the stock stays at 5 with no order id kept.
        activity.showPaymentOptions(activity.viewModel.item.value!!, null)
        host.settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutSheet
        tap(sheet, "+")
        tap(sheet, "Reserve")
        assertEquals("Something went wrong. Please try again.", host.toast())
        assertNull(sheet.checkoutViewModel().getOrderId())
        assertEquals(5, stock("item-bakery"))
        // The reset brings the quantity back to 1 and clears the method, while the limit stays at
        // 5.
        runBlocking { sheet.checkoutViewModel().resetOrderState(false) }
        assertEquals(1, sheet.checkoutViewModel().quantityFlow.value)
        assertNull(sheet.checkoutViewModel().selectedPaymentMethod.value)
        assertEquals(5, sheet.checkoutViewModel().quantityLimit)
    }

    @Test
    fun ck9_sheetShowsCheckoutAndErrors() {
        val sheet = open("item-bakery")
        val texts = host.texts(activity)
        assertTrue(texts.containsAll(listOf("Surprise Bag", "1", "Max 3 per order", "Total: 4.00 EUR", "Voucher available: 2.50 EUR", "Voucher", "Reserve")))
        // Two direct orders of 3 and then 2 bags empty the stock of 5, so the sheet's own order
        // comes back SOLD_OUT and the error view opens.
        repeat(2) { host.backend.store.serve("POST", "/api/order/v8/create/item-bakery", "Bearer token-user-1", "{\"item_count\":${3 - it}}") }
        tap(sheet, "Reserve")
        assertEquals(CreateOrderState.SOLD_OUT, sheet.checkoutViewModel().createOrderState.value)
        assertEquals("errorView", sheet.navController?.currentDestination?.route)
        assertTrue("Sorry, this item is sold out." in host.texts(activity))
        // Close on the error view dismisses the sheet.
        tap(sheet, "Close")
        assertFalse(sheet.isAdded)
    }
}
