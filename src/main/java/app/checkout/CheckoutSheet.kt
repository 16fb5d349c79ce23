/*
 * Fills the activity-scoped CheckoutViewModel from the sheet's arguments on first creation, loads
 * the item, payment methods and delivery data in a fixed order, and reports checkout errors as
 * they arrive. The view is a ComposeView that hosts CheckoutNavHost, which registers five routes.
 * Two routes ("checkout", "errorView") draw through a CheckoutUiHost inside a LinearLayout, and
 * three through CheckoutScreenContent picked by an index. Every companion factory stores the item
 * and a mode string; they differ only in the other keys they add.
 */
package app.checkout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.ItemType
import errors.ErrorReporter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout2.CheckoutViewModel
import app.di.AppComponent
import app.di.AppComponentOwner
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listener.StateHolder
import runtime.CheckoutUiHost
import runtime.ComposerImplementation

/**
 * The checkout sheet: quantity, price, pickup, payment method, delivery address and the reserve
 * button, in a bottom sheet whose destinations ("checkout", "errorView", "parcelAddress",
 * "allergens", "donation") are routes of a navigation host. Reserving creates the order and opens
 * [PaymentFragment]. The legacy flow opens this same sheet.
 */
open class CheckoutSheet : BottomSheetDialogFragment(), StateHolder {

    /** The checkout state; shared with the payment screen the sheet opens (same activity). */
    private val viewModel: CheckoutViewModel by activityViewModels { activityViewModelFactory() }

    fun checkoutViewModel(): CheckoutViewModel = viewModel

    /** True while an order is being created, so the reserve button is not pressed twice. */
    var isProcessing: Boolean = false

    /** The sheet's navigation host controller, once its content is shown. */
    var navController: NavController? = null

    /**
     * Null whenever the dialog is missing or is not a BottomSheetDialog, for example before the
     * dialog has been created.
     */
    val bottomSheetBehavior: BottomSheetBehavior<*>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    /** The first destination: the donation section for donations, the checkout otherwise. */
    val startRoute: String
        get() = if (arguments?.getString(ARG_CHECKOUT_TYPE) == "donation") "donation" else "checkout"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as? AppComponentOwner)?.let {
            // The remote config is applied only when the application context implements
            // AppComponentOwner; otherwise this step is skipped.
            viewModel.useConfig(AppComponent.remoteConfig(it.appComponent))
        }
        // Seeding and loading run only for a new sheet. After recreation from saved state they are
        // skipped, so requests are not repeated.
        if (savedInstanceState == null) {
            val args = arguments
            @Suppress("DEPRECATION")
            val item = args?.getParcelable<BasicItem>(ARG_ITEM)?.typed()
            if (item != null) {
                // The item goes into both the saved state and itemFlow. Readers of either one see
                // the same item.
                viewModel.state[ARG_ITEM] = item
                viewModel.itemFlow.value = item
            }
            // The cart id is written only when the argument is present, so a missing id leaves any
            // earlier state value untouched.
            args?.getString(ARG_CART_ID)?.let { viewModel.state[ARG_CART_ID] = it }
            viewModel.validateItem()
            // This runs in viewModelScope, not the sheet's lifecycle, so it keeps going after the
            // sheet closes while the view model lives.
            viewModel.viewModelScope.launch {
                // The steps run strictly in order: refresh the item, wait for the first non-null
                // price, fetch payment methods, then load delivery data. If no price ever arrives,
                // nothing after the wait runs.
                item?.let { viewModel.fetchItem(it.information.itemId) }
                // The default method is picked for the price (Google Pay needs the amount).
                viewModel.selectedPriceSpecification.filterNotNull().first()
                viewModel.fetchPaymentMethods()
                // getItem is read after fetchItem, so the delivery branch is chosen from the
                // refreshed item.
                if (viewModel.getItem()?.itemType == ItemType.MANUFACTURER) {
                    viewModel.loadDeliveryInfo()
                    viewModel.fetchDeliveryAddressInfo()
                }
            }
        }
        // Failed requests of the checkout are shown as they come.
        viewModel.errors.observe(this) { error ->
            if (error != null) {
                // Clearing the flag lets the reserve button be pressed again after a failed
                // request.
                isProcessing = false
                context?.let { ErrorReporter.showError(it, error) }
            }
        }
    }

    /**
     * A new ComposeView is built each time the view is created, and with it a new navigation host.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { CheckoutNavHost(this@CheckoutSheet) }
        }

    /** Opens a link of the sheet (terms, allergens) in the browser. */
    fun onLinkClicked(url: String) {
        // When no app can open the URL, the exception is only logged and the user sees nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logging.Logger.logException(e)
        }
    }

    companion object {
        const val ARG_ITEM = "item"
        const val ARG_CHECKOUT_TYPE = "checkoutType"
        const val ARG_RETURN_URL = "return_url"
        const val ARG_ORIGIN = "origin"
        const val ARG_CART_ID = "cartId"
        const val ARG_DISABLE_EDIT = "disableEdit"
        const val ARG_MODE = "mode"

        private const val MODE_CHECKOUT = "checkout"
        private const val MODE_PAYMENT_OPTIONS = "paymentOptions"
        private const val MODE_ADYEN = "adyen"

        /**
         * The item is always stored first; the configure block then adds the keys for that entry
         * point.
         */
        private fun create(item: BasicItem, configure: Bundle.() -> Unit): CheckoutSheet =
            CheckoutSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ITEM, item)
                    configure()
                }
            }

        @JvmStatic
        fun newInstance(item: BasicItem, checkoutType: String?, returnUrl: String, origin: Any?): CheckoutSheet =
            create(item) {
                putString(ARG_CHECKOUT_TYPE, checkoutType)
                putString(ARG_RETURN_URL, returnUrl)
                // A null origin is stored as a null string, not as the text "null".
                putString(ARG_ORIGIN, origin?.toString())
                putString(ARG_MODE, MODE_CHECKOUT)
            }

        @JvmStatic
        fun newCheckoutInstance(item: BasicItem, cartId: String?, returnUrl: String, disableEdit: Boolean): CheckoutSheet =
            create(item) {
                putString(ARG_CART_ID, cartId)
                putString(ARG_RETURN_URL, returnUrl)
                putBoolean(ARG_DISABLE_EDIT, disableEdit)
                putString(ARG_MODE, MODE_CHECKOUT)
            }

        @JvmStatic
        fun newPaymentOptionsInstance(item: BasicItem, cartId: String?, returnUrl: String? = null): CheckoutSheet =
            create(item) {
                putString(ARG_CART_ID, cartId)
                putString(ARG_RETURN_URL, returnUrl)
                putString(ARG_MODE, MODE_PAYMENT_OPTIONS)
            }

        @JvmStatic
        fun newAdyenCheckoutInstance(item: BasicItem, cartId: String?, returnUrl: String): CheckoutSheet =
            create(item) {
                putString(ARG_CART_ID, cartId)
                putString(ARG_RETURN_URL, returnUrl)
                putString(ARG_MODE, MODE_ADYEN)
            }
    }
}

@Composable
internal fun CheckoutNavHost(sheet: CheckoutSheet) {
    val navController = rememberNavController()
    // This runs on every recomposition, so the sheet always holds the current controller.
    sheet.navController = navController
    // startRoute is read when the host is composed: a checkoutType of "donation" starts on
    // "donation", and any other value (or none) starts on "checkout".
    NavHost(navController = navController, startDestination = sheet.startRoute) {
        composable("checkout") { entry ->
            StandInDestination(sheet) { composer -> CheckoutDestinationContent(sheet).invoke(this, entry, composer, 0) }
        }
        composable("errorView") { entry ->
            StandInDestination(sheet) { composer -> CreateOrderStateContent(sheet).invoke(this, entry, composer, 0) }
        }
        // The integer chooses which screen CheckoutScreenContent draws: 0 for allergens, 1 for
        // donation, 2 for the parcel address.
        composable("allergens") { entry -> CheckoutScreenContent(sheet, 0).invoke(this, entry) }
        composable("donation") { entry -> CheckoutScreenContent(sheet, 1).invoke(this, entry) }
        composable("parcelAddress") { entry -> CheckoutScreenContent(sheet, 2).invoke(this, entry) }
    }
}

/** Shows a destination body that emits through the plain UI runtime (CheckoutUiHost). */
@Composable
private fun StandInDestination(sheet: CheckoutSheet, body: (ComposerImplementation) -> Unit) {
    AndroidView(
        factory = { context ->
            LinearLayout(context).also { column ->
                column.orientation = LinearLayout.VERTICAL
                // The host is kept in the column's tag so that onRelease can find it and dispose
                // it. compose is called at once, so the body fills the column as soon as the view
                // is created.
                column.tag = CheckoutUiHost(column, sheet.lifecycleScope, body).also { it.compose() }
            }
        },
        onRelease = { column -> (column.tag as? CheckoutUiHost)?.dispose() },
    )
}
