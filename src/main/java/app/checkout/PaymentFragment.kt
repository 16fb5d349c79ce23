package app.checkout

import android.content.Intent
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout2.CheckoutViewModel
import app.checkout2.PaymentFragmentViewModel
import base.PaymentOwner
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.R
import com.app.tgtg.databinding.FragmentPaymentBinding
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import dialogs.DialogBuilder
import factories.CardComponentFactory
import session.CheckoutSession
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The payment dialog of the new payment flow (tag "PaymentFragment"). Arguments:
 * "selectedPaymentMethod", "returnUrl", "isDonation", "itemId", "orderCreatedAt",
 * "hasBeenRedirected".
 */
open class PaymentFragment : DialogFragment(), PaymentOwner {
    /** Set while Google Pay is the chosen method; the host passes the Google Pay result to it. */
    var googlePayComponent: GooglePayComponent? = null

    /** Pays the order and follows the payment. */
    val paymentViewModel: PaymentFragmentViewModel by viewModels { screenViewModelFactory() }

    private val checkoutState: CheckoutViewModel by activityViewModels { activityViewModelFactory() }

    /** The order being paid, as the checkout left it (order id, item, price, chosen method). */
    val orderViewModel: CheckoutOrderView by lazy { CheckoutOrderView(checkoutState) }

    var binding: FragmentPaymentBinding? = null
        private set

    var progressDialog: Dialog? = null

    /** The payment method chosen at checkout. */
    val paymentMethods: PaymentMethods?
        @Suppress("DEPRECATION")
        get() = arguments?.getParcelable("selectedPaymentMethod")

    /** When the order was created (the checkout's start, for tracking). */
    val orderTimestamp: Long get() = arguments?.getLong("orderCreatedAt", 0L) ?: 0L

    /** Set once an action (redirect, QR code, await) is under way, so a return resumes polling. */
    var actionStarted: Boolean = false

    var paymentProviderHandler: PaymentProviderHandler? = null

    val threeDS2Component: Adyen3DS2Component by lazy { Adyen3DS2Component() }
    val redirectComponent: RedirectComponent by lazy { RedirectComponent() }
    val qrCodeComponent: QRCodeComponent by lazy { QRCodeComponent() }
    val awaitComponent: AwaitComponent by lazy { AwaitComponent() }

    /** The order this screen completed, once paid. */
    var completedOrderId: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentViewModel.getEvents().observe(viewLifecycleOwner, PaymentFragmentEventObserver(this, 0))
        paymentViewModel.biometricsEvents.observe(viewLifecycleOwner, PaymentFragmentEventObserver(this, 1))
        val redirected = arguments?.getBoolean("hasBeenRedirected") ?: false
        if (savedInstanceState == null && !redirected) {
            paymentMethods?.let { paymentViewModel.selectPaymentMethod(it) }
        } else if (redirected) {
            resumePolling()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A payment action (3DS2, redirect, Satispay...) passed on by the host. */
    open fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        paymentProviderHandler?.updatePayment(provider, action)
        if (action != null) processAction(action) else resumePolling()
    }

    /** The Google Pay sheet was closed without paying. */
    open fun onGooglePayCancelled(showError: Boolean) {
        showProgress(showProgress = false)
        if (showError) showError()
    }

    /** A payment redirect came back to the host on the return URL: the payment is checked again. */
    open fun handleRedirectIntent(intent: Intent) {
        resumePolling()
    }

    private fun resumePolling() {
        val paymentId = paymentViewModel.paymentId ?: return
        paymentViewModel.startPolling(paymentId, orderViewModel.orderId)
    }

    /** Hands an Adyen action to its component and follows the payment. */
    fun processAction(action: Action) {
        val activity = requireActivity()
        when (action) {
            is Threeds2Action -> threeDS2Component.handleAction(action, activity)
            is QrCodeAction -> qrCodeComponent.handleAction(action, activity)
            else -> if (action.type == Action.TYPE_AWAIT) {
                awaitComponent.handleAction(action, activity)
            } else {
                redirectComponent.handleAction(action, activity)
            }
        }
        actionStarted = true
        resumePolling()
    }

    /** The amount to pay, for the payment forms. */
    fun createConfiguration(): Amount = Amount().also {
        it.currency = totalPrice()?.currency ?: ""
        it.value = totalPrice()?.minorUnits ?: 0L
    }

    fun totalPrice(): Price? = orderViewModel.priceSpecification.state.value?.total

    fun setTitle(@StringRes title: Int) {
        binding?.title?.setText(title)
    }

    /** Shows the attached payment form. */
    fun updateViews() {
        binding?.componentView?.visibility = View.VISIBLE
        showProgress(showProgress = false)
    }

    /** Pays with a saved card: its card form, filled with the saved card. */
    fun startStoredPayment(showZipcode: Boolean, storedPaymentMethod: StoredPaymentMethod) {
        val paymentMethod = PaymentMethod(storedPaymentMethod.type, storedPaymentMethod.name)
        val component = CardComponentFactory(requireActivity(), paymentMethod, showZipcode, AuthorizationCallback(this, 2), this)
            .create(createConfiguration())
        setTitle(PaymentType.CREDITCARD.titleResId)
        (binding!!.componentView as AdyenComponentView).attach(component, viewLifecycleOwner)
        updateViews()
    }

    /** Creates the handler that follows the provider's side of the payment. */
    fun createPaymentProviderHandler(paymentMethods: PaymentMethods, provider: PaymentProvider? = null, action: Action? = null) {
        paymentProviderHandler = PaymentProviderHandler(paymentMethods, provider, action)
    }

    fun showDialog(dialog: DialogBuilder) {
        val activity = activity ?: return
        val builder = AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null)
        if (dialog.titleRes != 0) builder.setTitle(dialog.titleRes)
        if (dialog.messageRes != 0) builder.setMessage(dialog.messageRes)
        builder.show()
    }

    fun clearErrors() {
        binding?.error?.visibility = View.GONE
    }

    /** Something needed for the payment is missing: a generic error. */
    fun showError() {
        showProgress(showProgress = false)
        binding?.error?.let {
            it.setText(R.string.generic_error)
            it.visibility = View.VISIBLE
        }
        context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
    }

    /** The price to pay is not known: the payment cannot start. */
    fun showPriceError() {
        showProgress(showProgress = false)
        binding?.error?.let {
            it.setText(R.string.adyen_final_price_checkout_error)
            it.visibility = View.VISIBLE
        }
    }

    fun showProgress(showProgress: Boolean) {
        binding?.progress?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /** Pays with what the form submitted. */
    fun authorize(payload: AuthorizationPayload) {
        val orderId = orderViewModel.orderId
        val method = paymentMethods ?: orderViewModel.paymentMethods.state.value
        if (orderId == null || method == null) {
            showError()
            return
        }
        showProgress(showProgress = true)
        paymentViewModel.authorize(orderId, payload, method)
    }

    /** Tells how the abort ended, over the item screen (this screen is already closed). */
    fun showAbortDialog(@StringRes title: Int, @StringRes message: Int?) {
        val activity = activity ?: return
        val builder = AlertDialog.Builder(activity).setTitle(title).setPositiveButton(android.R.string.ok, null)
        if (message != null) builder.setMessage(message)
        builder.show()
    }

    /** The order is paid: the payment ends and the order is shown. */
    fun completeOrder(orderId: String) {
        completedOrderId = orderId
        paymentViewModel.finishPayment(orderId)
        CheckoutSession.clear()
        showProgress(showProgress = false)
        openOrderScreen(requireActivity(), orderId)
        dismissAllowingStateLoss()
    }

    /** The payment failed: the reason (or a generic error) is shown and the user may pay again. */
    fun handlePaymentResult(result: Any?) {
        showError()
        result?.let { binding?.error?.text = it.toString() }
    }

    /** The user cancelled the payment: the order is aborted (the outcome comes as an abort event). */
    fun handleCancel() {
        val orderId = orderViewModel.orderId
        if (orderId == null) {
            dismissAllowingStateLoss()
            return
        }
        showProgress(showProgress = true)
        paymentViewModel.abortOrder(orderId)
    }

    /** Satispay waits for the user: its app (or web page) is opened. */
    fun showPaymentInfo(info: SatispayPayload) {
        actionStarted = true
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(info.appRedirectUrl ?: info.webRedirectUrl)))
    }

    companion object {
        @JvmStatic
        fun newInstance(
            selectedPaymentMethod: PaymentMethods?,
            returnUrl: String?,
            isDonation: Boolean,
            itemId: String?,
            hasBeenRedirected: Boolean,
        ): PaymentFragment =
            PaymentFragment().apply { arguments = paymentArguments(selectedPaymentMethod, returnUrl, isDonation, itemId, hasBeenRedirected) }
    }
}

/** The arguments of a payment dialog, new or legacy. */
internal fun paymentArguments(
    selectedPaymentMethod: PaymentMethods?,
    returnUrl: String?,
    isDonation: Boolean,
    itemId: String?,
    hasBeenRedirected: Boolean,
): Bundle =
    Bundle().apply {
        putParcelable("selectedPaymentMethod", selectedPaymentMethod)
        putString("returnUrl", returnUrl)
        putBoolean("isDonation", isDonation)
        putString("itemId", itemId)
        putBoolean("hasBeenRedirected", hasBeenRedirected)
    }
