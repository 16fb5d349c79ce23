package app.checkout

import android.content.Intent
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import app.checkout2.CheckoutViewModel
import app.checkout2.PaymentViewModel
import app.payment.PaymentMethodHandler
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
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import dialogs.DialogBuilder
import factories.CardComponentFactory
import session.CheckoutSession
import androidx.fragment.app.DialogFragment
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The payment dialog of the legacy payment flow (tag "LegacyPaymentFragment"); the same arguments
 * as [PaymentFragment].
 */
open class CheckoutFragment : DialogFragment(), PaymentOwner {
    /** Set while Google Pay is the chosen method; the host passes the Google Pay result to it. */
    var googlePayComponent: GooglePayComponent? = null

    /** Pays the order and follows the payment. */
    private val viewModel: PaymentViewModel by viewModels { screenViewModelFactory() }

    fun paymentViewModel(): PaymentViewModel = viewModel

    private val checkoutState: CheckoutViewModel by activityViewModels { activityViewModelFactory() }

    fun checkoutViewModel(): CheckoutViewModel = checkoutState

    /** The order being paid, as the checkout left it. */
    val orderViewModel: CheckoutOrderView by lazy { CheckoutOrderView(checkoutState) }

    var binding: FragmentPaymentBinding? = null
        private set

    var progressDialog: Dialog? = null

    /** True while a payment step runs; [presenter] shows it. */
    var loading: Boolean = false

    val presenter = PaymentPresenter { binding?.progress?.visibility = if (loading) View.VISIBLE else View.GONE }

    /** The sheet navigation to go back to the checkout with, when this screen is shown in one. */
    var navController: NavController? = null

    /** The payment method chosen at checkout. */
    val paymentMethods: PaymentMethods?
        @Suppress("DEPRECATION")
        get() = arguments?.getParcelable("selectedPaymentMethod")

    val checkoutStartTime: Long get() = arguments?.getLong("orderCreatedAt", 0L) ?: 0L

    /** Set once an action (redirect, QR code, await) is under way. */
    var awaitingActionResult: Boolean = false

    var paymentProviderHandler: PaymentProviderHandler? = null

    /** The kind of action under way, for tracking. */
    var paymentType: String = ""

    /** What the action components are created for: the order being paid. */
    val paymentArgs: Any? get() = orderId()

    val paymentMethodHandler: PaymentMethodHandler by lazy { PaymentMethodLambda(0, this).invoke() as PaymentMethodHandler }
    val threeDs2Component: Lazy<Any?> = lazy { PaymentMethodLambda(5, this).invoke() }
    val awaitComponent: Lazy<Any?> = lazy { PaymentMethodLambda(1, this).invoke() }
    val qrCodeComponent: Lazy<Any?> = lazy { PaymentMethodLambda(3, this).invoke() }
    val redirectComponent: Lazy<Any?> = lazy { PaymentMethodLambda(4, this).invoke() }

    /** The order this screen completed, once paid. */
    var completedOrderId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) { ClickLambda(0, this@CheckoutFragment).invoke(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getEvents().observe(viewLifecycleOwner, PaymentEventObserver(this, 0))
        viewModel.biometricsEvents.observe(viewLifecycleOwner, PaymentEventObserver(this, 1))
        val redirected = arguments?.getBoolean("hasBeenRedirected") ?: false
        if (savedInstanceState == null && !redirected) {
            paymentMethods?.let { viewModel.selectPaymentMethod(it) }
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
        when {
            action != null -> startPayment(action)
            payload != null -> handleReturnUrl(payload)
            else -> resumePolling()
        }
    }

    /** The Google Pay sheet was closed without paying. */
    open fun onGooglePayCancelled() {
        setLoading(false)
    }

    /** A payment redirect came back to the host on the return URL: the payment is checked again. */
    open fun handleRedirectIntent(intent: Intent) {
        resumePolling()
    }

    private fun resumePolling() {
        val paymentId = viewModel.paymentId ?: return
        viewModel.startPolling(paymentId, orderId())
    }

    fun orderId(): String? = checkoutState.getOrderId()

    fun selectedItem(): BasicItem? = checkoutState.getItem()

    /** Hands an Adyen action to its component and follows the payment. */
    fun startPayment(action: Action?) {
        action ?: return
        val activity = requireActivity()
        when (action) {
            is Threeds2Action -> (threeDs2Component.value as Adyen3DS2Component).handleAction(action, activity)
            is QrCodeAction -> (qrCodeComponent.value as QRCodeComponent).handleAction(action, activity)
            else -> if (action.type == Action.TYPE_AWAIT) {
                (awaitComponent.value as AwaitComponent).handleAction(action, activity)
            } else {
                (redirectComponent.value as RedirectComponent).handleAction(action, activity)
            }
        }
        awaitingActionResult = true
        resumePolling()
    }

    fun price(): Price? = checkoutState.selectedPriceSpecification.value?.total

    /** The amount to pay, for the payment forms. */
    fun amount(): Amount = Amount().also {
        it.currency = price()?.currency ?: ""
        it.value = price()?.minorUnits ?: 0L
    }

    fun setPaymentTitle(@StringRes title: Int) {
        binding?.title?.setText(title)
    }

    /** Shows the attached payment form. */
    fun showComponentView() {
        binding?.componentView?.visibility = View.VISIBLE
        setLoading(false)
    }

    /** Pays with a saved card: its card form, filled with the saved card. */
    fun startStoredPayment(showZipcode: Boolean, storedPaymentMethod: StoredPaymentMethod) {
        val paymentMethod = PaymentMethod(storedPaymentMethod.type, storedPaymentMethod.name)
        val component = CardComponentFactory(requireActivity(), paymentMethod, showZipcode, PaymentCallback(this, 4), this)
            .create(amount())
        setPaymentTitle(PaymentType.CREDITCARD.titleResId)
        (binding!!.componentView as AdyenComponentView).attach(component, viewLifecycleOwner)
        showComponentView()
    }

    /** Creates the handler that follows the provider's side of the payment. */
    fun setupPaymentProvider(paymentMethods: PaymentMethods, provider: PaymentProvider? = null, action: Action? = null) {
        paymentProviderHandler = PaymentProviderHandler(paymentMethods, provider, action)
    }

    /** Pays with what the form submitted (or the Satispay payload). */
    fun authorizePayment(payload: AuthorizationPayload) {
        val orderId = orderId()
        val method = paymentMethods ?: checkoutState.selectedPaymentMethod.value
        if (orderId == null || method == null) {
            handleMissingOrderId()
            return
        }
        setLoading(true)
        viewModel.authorizePayment(orderId, payload, method)
    }

    /** Opens Satispay (the app when installed, else its web page) to confirm the payment. */
    fun handleReturnUrl(payload: SatispayPayload) {
        val context = context ?: return
        val url = payload.appRedirectUrl ?: payload.webRedirectUrl ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            payload.webRedirectUrl?.takeIf { it != url }?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                ?: Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    /** The order is paid: the order screen opens. */
    fun openOrder(orderId: String) {
        completedOrderId = orderId
        viewModel.finishPayment(orderId)
        CheckoutSession.clear()
        setLoading(false)
        openOrderScreen(requireActivity(), orderId)
        dismissAllowingStateLoss()
    }

    /** The payment failed: the reason (or a generic error) is shown and the user may pay again. */
    fun onPaymentFailed(reason: String?) {
        setLoading(false)
        binding?.error?.let {
            it.text = reason ?: getString(R.string.generic_error)
            it.visibility = View.VISIBLE
        }
    }

    /** Back to the checkout. */
    fun navigateBack() {
        setLoading(false)
        dismissAllowingStateLoss()
    }

    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int?) {
        val activity = activity ?: return
        val builder = AlertDialog.Builder(activity).setTitle(title).setPositiveButton(android.R.string.ok, null)
        if (message != null) builder.setMessage(message)
        builder.show()
    }

    fun showDialog(dialog: DialogBuilder) {
        val activity = activity ?: return
        val builder = AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null)
        if (dialog.titleRes != 0) builder.setTitle(dialog.titleRes)
        if (dialog.messageRes != 0) builder.setMessage(dialog.messageRes)
        builder.show()
    }

    @JvmName("showLoading")
    fun setLoading(loading: Boolean) {
        this.loading = loading
        presenter.update()
    }

    fun showError(@StringRes title: Int, @StringRes message: Int) {
        setLoading(false)
        showInfoDialog(title, message)
    }

    /** Something needed for the payment is missing: a generic error. */
    fun showError() {
        setLoading(false)
        binding?.error?.let {
            it.setText(R.string.generic_error)
            it.visibility = View.VISIBLE
        }
    }

    fun clearErrors() {
        binding?.error?.visibility = View.GONE
    }

    /** No order to pay: an error, and the screen closes. */
    fun handleMissingOrderId() {
        context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
        navigateBack()
    }

    /** The payment cannot go on: back to the start (the checkout). */
    fun returnToStart() {
        viewModel.reset()
        navigateBack()
    }

    /** Leaving the payment: the order is aborted (the outcome comes as an abort event). */
    fun handleBack() {
        if (orderId() == null) {
            navigateBack()
            return
        }
        setLoading(true)
        viewModel.abortOrder()
    }

    /** The biometric question is answered: the paid order opens. */
    fun proceedWithPayment(orderId: String) = openOrder(orderId)

    companion object {
        @JvmStatic
        fun newInstance(
            selectedPaymentMethod: PaymentMethods?,
            returnUrl: String?,
            isDonation: Boolean,
            itemId: String?,
            hasBeenRedirected: Boolean,
        ): CheckoutFragment =
            CheckoutFragment().apply { arguments = paymentArguments(selectedPaymentMethod, returnUrl, isDonation, itemId, hasBeenRedirected) }
    }
}
