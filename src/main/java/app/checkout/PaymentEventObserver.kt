/*
 * Routes each value from the checkout fragment's observed streams to UI and view-model work. With
 * eventType 0, every value is cast to a PaymentEvent and matched by subtype. Some branches build a
 * payment component through a factory, attach it to the fragment's component view and show it.
 * Others hand action data to a component the fragment already holds, start authorization or
 * polling on the payment view model, or open dialogs and navigate. With any other eventType, the
 * value is treated as a String after a biometric check and leads to a retry dialog or to opening
 * an order. All state lives in the fragment and its view models, so the fragment must still have
 * its view and binding when an event arrives.
 */
package app.checkout

import paymentevents.AbortEvent
import paymentevents.ActionEvent
import paymentevents.ActionEvent2
import paymentevents.ActionEvent3
import paymentevents.ActionEvent4
import paymentevents.AwaitActionEvent
import paymentevents.BackNavigationEvent
import paymentevents.BcmcEvent
import paymentevents.BiometricEvent
import paymentevents.BlikEvent
import paymentevents.CardEvent
import paymentevents.CashAppPayEvent
import paymentevents.CharityPaymentEvent
import paymentevents.CreditCardEvent
import paymentevents.ErrorEvent
import paymentevents.GooglePayEvent
import paymentevents.IdealEvent
import paymentevents.MbwayEvent
import paymentevents.PaymentAuthorizedAction
import paymentevents.PaymentEvent
import paymentevents.PaymentFailedAction
import paymentevents.PaymentMethodsEvent
import paymentevents.PaymentTimeoutEvent
import paymentevents.QrCodeAction2
import paymentevents.ReauthorizationRequiredAction
import paymentevents.RedirectAction
import paymentevents.ReturnUrlEvent
import paymentevents.SatispayEvent
import paymentevents.StoredMethodEvent
import paymentevents.ThreeDS2ActionEvent
import paymentevents.VoucherEvent

import paymentcomponents.BcmcComponentFactory
import paymentcomponents.BlikComponentFactory
import paymentcomponents.CardComponentFactory
import paymentcomponents.CashAppPayComponentFactory
import paymentcomponents.GooglePayComponentFactory
import paymentcomponents.IdealComponentFactory
import paymentcomponents.MbwayComponentFactory

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import errors.ErrorReporter
import tracking.AnalyticsTracker
import dialogs.AlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType

import android.widget.Toast

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Observer shared by the checkout fragment: [eventType] 0 handles payment events,
 * any other value handles the String emitted after a biometric check.
 */
class PaymentEventObserver(
    private val fragment: CheckoutFragment,
    private val eventType: Int
) : Observer<Any> {

    /**
     * Runs once per emitted value. The casts below throw ClassCastException if the value's type
     * does not match eventType. So the mode-0 observer must only watch a PaymentEvent source, and
     * any other mode must only watch a String source.
     */
    override fun onChanged(event: Any) {
        when (eventType) {
            0 -> {
                // Binding the cast result to paymentAction lets each branch read the data field
                // smart-cast to its own subtype.
                when (val paymentAction = event as PaymentEvent) {
                    is BcmcEvent -> fragment.startPayment(paymentAction.data)
                    is CardEvent -> {
                        // The CardEvent data configures a BCMC component built for
                        // fragment.amount(). Like every factory here, it gets its own
                        // PaymentCallback mode number, 2 in this case.
                        val bcmcConfig = paymentAction.data
                        val component = BcmcComponentFactory(
                            fragment.requireActivity(),
                            bcmcConfig,
                            PaymentCallback(
                                fragment,
                                2
                            ),
                            fragment
                        ).create(fragment.amount())

                        // The branch force-unwraps binding and casts componentView to
                        // AdyenComponentView, so it throws if the view has been destroyed. The
                        // BCMC card title is set before the component is attached.
                        fragment.setPaymentTitle(PaymentType.BCMCCARD.titleResId)
                        (fragment.binding!!.componentView as AdyenComponentView).attach(
                            component,
                            fragment.viewLifecycleOwner
                        )
                        // Here the view is shown only after attach, as in the credit card and Cash
                        // App Pay branches. The iDEAL, MB WAY and BLIK branches show it first and
                        // attach it afterwards.
                        fragment.showComponentView()
                    }
                    is PaymentMethodsEvent -> {
                        // The order id comes from the checkout view model. When it is null, no
                        // authorization starts and handleMissingOrderId runs instead.
                        fragment.checkoutViewModel().getOrderId()?.let {
                            // The tracking value and pickup window start both go through
                            // selectedItem() and may be null; they are passed on as null.
                            fragment.paymentViewModel().authorizeBcmcHPP(
                                paymentAction.data,
                                it,
                                fragment.selectedItem()?.itemTypeForTrackingValue(),
                                fragment.checkoutStartTime,
                                fragment.selectedItem()?.pickupInterval?.pickupWindowStartSecond
                            )
                        } ?: run { fragment.handleMissingOrderId() }
                    }
                    is BiometricEvent -> {
                        // The progress dialog is closed in both outcomes below, whether the
                        // biometric prompt shows or the payment continues directly.
                        fragment.progressDialog?.dismiss()
                        // Only strong biometrics count. Any other status, such as no hardware or
                        // nothing enrolled, takes the else path.
                        if (BiometricManager.from(fragment.requireContext()).canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS) {

                            // The prompt needs no explicit confirmation. PaymentAuthCallback
                            // receives the event data and mode 0, and the negative button carries
                            // the checkout pay text.
                            BiometricPrompt(
                                fragment,
                                ContextCompat.getMainExecutor(fragment.requireContext()),
                                PaymentAuthCallback(fragment, paymentAction.data, 0)
                            ).authenticate(
                                BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(fragment.getString(R.string.biometric_auth))
                                    .setNegativeButtonText(fragment.getString(R.string.checkout_pay_checkout))
                                    .setConfirmationRequired(false)
                                    .build()
                            )
                        } else {
                            // Without strong biometrics, the payment continues with the same event
                            // data. A debug analytics event then records "BiometricManager" as the
                            // reason.
                            fragment.paymentViewModel().continuePayment(paymentAction.data)
                            fragment.paymentViewModel().trackEvent(
                                AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                                mapOf(
                                    AnalyticsParam.REASON to "BiometricManager"
                                )
                            )
                        }
                    }
                    is CreditCardEvent -> {
                        // This branch builds its amount from fragment.price() rather than
                        // fragment.amount(), so the card form sees the price's own currency and
                        // minor units.
                        val creditCardConfig = paymentAction.data
                        val amount = Amount().also {
                            // A null price or null currency falls back to an empty currency. The
                            // check below then treats that as missing.
                            it.currency = fragment.price()?.currency ?: ""
                            // A null price falls back to 0 minor units, which the check below also
                            // rejects.
                            it.value = fragment.price()?.minorUnits ?: 0L
                        }

                        // Either gap blocks the card form. For example, EUR with 0 minor units
                        // shows the final-price error toast, while EUR with 450 minor units builds
                        // the component.
                        if (amount.currency == "" || amount.value == 0L) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.adyen_final_price_checkout_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // cvcEnabled from the event is passed to the card factory alongside
                            // the config; the callback mode here is 3.
                            val component = CardComponentFactory(
                                fragment.requireActivity(),
                                creditCardConfig,
                                paymentAction.cvcEnabled,
                                PaymentCallback(
                                    fragment,
                                    3
                                ),
                                fragment
                            ).create(amount)

                            // The credit card title is set before attach, and the view is shown
                            // last.
                            fragment.setPaymentTitle(PaymentType.CREDITCARD.titleResId)

                            (fragment.binding!!.componentView as AdyenComponentView).attach(
                                component,
                                fragment.viewLifecycleOwner
                            )

                            fragment.showComponentView()
                        }
                    }
                    is StoredMethodEvent -> fragment.startStoredPayment(
                        paymentAction.showZipcode,
                        paymentAction.data
                    )
                    is GooglePayEvent -> {
                        // The progress dialog is closed before the availability check, whatever
                        // its result.
                        fragment.progressDialog?.dismiss()
                        // Google Pay is not attached directly. The factory, with callback mode 6,
                        // is handed on so the component can be built only after availability is
                        // known.
                        GooglePayComponentFactory(
                            fragment.requireActivity(),
                            paymentAction.data,
                            PaymentCallback(
                                fragment,
                                6
                            ),
                            fragment
                        ).let {
                            // The configuration is built once and given to both the availability
                            // check and the callback, so both use the same settings.
                            val config = it.buildConfiguration(fragment.amount(), false)
                            // The check uses the application context, and its result goes to
                            // PaymentAvailabilityCallback. That callback holds the factory, the
                            // config and mode 2 so it can continue the flow.
                            GooglePayComponent.PROVIDER.isAvailable(
                                fragment.requireActivity().application,
                                paymentAction.data,
                                config,
                                PaymentAvailabilityCallback(fragment, it, config, 2)
                            )
                        }
                    }
                    is IdealEvent -> {
                        // When the hosting activity is finishing, no component is created and the
                        // final-price error toast shows instead.
                        val activity = fragment.requireActivity()
                        if (activity.isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.adyen_final_price_checkout_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The iDEAL component gets callback mode 7 and is built for
                            // fragment.amount().
                            val component = IdealComponentFactory(
                                fragment.requireActivity(),
                                paymentAction.data,
                                PaymentCallback(
                                    fragment,
                                    7
                                ),
                                fragment
                            ).create(
                                fragment.amount()
                            )

                            // In this branch the view is shown and titled before the component is
                            // attached.
                            fragment.showComponentView()
                            fragment.setPaymentTitle(PaymentType.IDEAL.titleResId)

                            (fragment.binding!!.componentView as AdyenComponentView).attach(
                                component,
                                fragment.viewLifecycleOwner
                            )
                        }
                    }
                    is ActionEvent -> fragment.startPayment(paymentAction.data)
                    is ActionEvent2 -> fragment.startPayment(paymentAction.data)
                    is ActionEvent3 -> fragment.startPayment(paymentAction.data)
                    is ActionEvent4 -> fragment.startPayment(paymentAction.data)
                    is ThreeDS2ActionEvent -> (fragment.threeDs2Component.value as Adyen3DS2Component).handleAction(
                        paymentAction.data,
                        fragment.requireActivity()
                    )
                    is MbwayEvent -> {
                        // MB WAY uses the same finishing-activity guard as iDEAL and BLIK.
                        val activity = fragment.requireActivity()
                        if (activity.isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.adyen_final_price_checkout_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The MB WAY component gets callback mode 1 and is built for
                            // fragment.amount().
                            val component = MbwayComponentFactory(
                                fragment.requireActivity(),
                                paymentAction.data,
                                PaymentCallback(
                                    fragment,
                                    1
                                ),
                                fragment
                            ).create(fragment.amount())

                            // The view is shown and titled before attach, matching the iDEAL
                            // order.
                            fragment.showComponentView()
                            fragment.setPaymentTitle(PaymentType.MBWAY.titleResId)

                            (fragment.binding!!.componentView as AdyenComponentView).attach(
                                component,
                                fragment.viewLifecycleOwner
                            )
                        }
                    }
                    is CashAppPayEvent -> {
                        // Cash App Pay has no finishing-activity guard; the component is always
                        // built, with callback mode 4.
                        val component = CashAppPayComponentFactory(
                            fragment.requireActivity(),
                            paymentAction.data,
                            PaymentCallback(
                                fragment,
                                4
                            ),
                            fragment
                        ).create(
                            fragment.amount()
                        )
                        // The title is set, the component attached, and the view shown last.
                        fragment.setPaymentTitle(PaymentType.CASH_APP_PAY.titleResId)
                        (fragment.binding!!.componentView as AdyenComponentView).attach(
                            component,
                            fragment.viewLifecycleOwner
                        )
                        fragment.showComponentView()
                    }
                    is BlikEvent -> {
                        // BLIK shares the finishing-activity guard and falls back to the same
                        // toast.
                        val activity = fragment.requireActivity()
                        if (activity.isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.adyen_final_price_checkout_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The BLIK component gets callback mode 5.
                            val component = BlikComponentFactory(
                                fragment.requireActivity(),
                                paymentAction.data,
                                PaymentCallback(fragment, 5),
                                fragment
                            ).create(fragment.amount())

                            // As with iDEAL and MB WAY, the view is shown before attach.
                            fragment.showComponentView()
                            fragment.setPaymentTitle(PaymentType.BLIK.titleResId)
                            (fragment.binding!!.componentView as AdyenComponentView).attach(
                                component,
                                fragment.viewLifecycleOwner
                            )
                        }
                    }
                    is ReauthorizationRequiredAction -> StoredPaymentMethod
                        .SERIALIZER
                        .deserialize(JSONObject(fragment.paymentMethods!!.adyenPayload!!))
                        .also { fragment.startStoredPayment(fragment.paymentMethods!!.showZipcode, it) }
                    is QrCodeAction2 -> {
                        (fragment.qrCodeComponent.value as QRCodeComponent).handleAction(
                            paymentAction.data,
                            fragment.requireActivity()
                        )
                        // This marks that an action result is pending. The redirect and await
                        // branches set the same flag after passing their action on.
                        fragment.awaitingActionResult = true
                        // A provider handler is only created when none exists and a payment method
                        // is selected. An existing handler is left untouched here.
                        if (fragment.paymentProviderHandler == null) {
                            fragment.checkoutViewModel().selectedPaymentMethod.value?.let { fragment.setupPaymentProvider(it) }
                        }
                        // Polling starts only when a payment id exists. "resumePolling" is stored
                        // as true before polling begins, which keeps the saved state in step with
                        // the running poll.
                        if (fragment.paymentViewModel().paymentId != null) {
                            fragment.paymentViewModel().savedStateHandle["resumePolling"] = true
                            // paymentId is read again and force-unwrapped; the check just above
                            // ensures it is non-null at this point.
                            fragment.paymentViewModel().startPolling(
                                fragment.paymentViewModel().paymentId!!,
                                fragment.orderId()
                            )
                        }
                    }
                    is RedirectAction -> {
                        val data = paymentAction.data
                        (fragment.redirectComponent.value as RedirectComponent).handleAction(data, fragment.requireActivity())
                        // Set right after the redirect component takes the action, just as in the
                        // QR branch.
                        fragment.awaitingActionResult = true
                        // When no provider handler exists yet, one is created with ADYEN and the
                        // redirect data so the action still reaches it. Otherwise the existing
                        // handler receives the data directly. If selectedPaymentMethod is null,
                        // no handler sees the action.
                        val providerHandler = fragment.paymentProviderHandler
                        if (providerHandler == null) {
                            fragment.checkoutViewModel().selectedPaymentMethod.value
                                ?.let {
                                    fragment.setupPaymentProvider(
                                        it,
                                        PaymentProvider.ADYEN,
                                        data
                                    )
                                }
                        } else {
                            // The existing handler is updated in place with ADYEN and the redirect
                            // data instead of being replaced.
                            providerHandler.updatePayment(
                                PaymentProvider.ADYEN,
                                data
                            )
                        }

                        // Polling starts the same way as in the QR branch: resumePolling is saved
                        // first, then startPolling runs with the payment id and order id.
                        if (fragment.paymentViewModel().paymentId != null) {
                            fragment.paymentViewModel().savedStateHandle["resumePolling"] = true
                            fragment.paymentViewModel().startPolling(
                                fragment.paymentViewModel().paymentId!!,
                                fragment.orderId()
                            )
                        }
                    }
                    is AwaitActionEvent -> {
                        // Unlike QR and redirect, the await branch starts no polling. A new
                        // handler, if one is needed, gets no provider or data.
                        val data = paymentAction.data
                        (fragment.awaitComponent.value as AwaitComponent).handleAction(data, fragment.requireActivity())
                        fragment.awaitingActionResult = true
                        if (fragment.paymentProviderHandler == null) {
                            // This only runs when no handler exists yet and a payment method is
                            // selected.
                            fragment.checkoutViewModel().selectedPaymentMethod.value?.let { fragment.setupPaymentProvider(it) }
                        }
                    }
                    is VoucherEvent -> {
                        val data = paymentAction.data
                        // Voucher uses fragment.orderId(), while HPP and charity read
                        // getOrderId() from the checkout view model. A missing id skips
                        // authorization.
                        val orderId = fragment.orderId()
                        orderId?.let {
                            // The item type and pickup window come from getItem() here, while the
                            // HPP branch reads them from selectedItem().
                            fragment.paymentViewModel().authorizeVoucher(
                                data,
                                it,
                                fragment.checkoutViewModel().getItem()?.itemTypeForTrackingValue(),
                                fragment.checkoutStartTime,
                                fragment.checkoutViewModel().getItem()?.pickupInterval?.pickupWindowStartSecond
                            )
                        } ?: run {
                            fragment.handleMissingOrderId()
                        }
                    }
                    is CharityPaymentEvent -> {
                        // Tracking and pickup values come from getItem(), and each may be
                        // null.
                        fragment.checkoutViewModel().getOrderId()?.let {
                            // The charity payment data and the order id go to authorizeCharity
                            // together with the checkout start time.
                            fragment.paymentViewModel().authorizeCharity(
                                paymentAction.data,
                                it,
                                fragment.checkoutViewModel().getItem()?.itemTypeForTrackingValue(),
                                fragment.checkoutStartTime,
                                fragment.checkoutViewModel().getItem()?.pickupInterval?.pickupWindowStartSecond
                            )
                        } ?: run {
                            fragment.handleMissingOrderId()
                        }
                    }
                    is AbortEvent -> {
                        // On abort, the fragment closes first. dismissAllowingStateLoss lets this
                        // happen even after state was saved. Then the HPP connection is dropped
                        // and any pending success-check job is cancelled.
                        fragment.dismissAllowingStateLoss()
                        AnalyticsTracker.disconnectHPP()
                        fragment.paymentViewModel().successCheckJob?.cancel(null)
                        // Each abort state leads to a different follow-up. Any state not listed
                        // does nothing more after the dismissal above.
                        when (paymentAction.data) {
                            // A successful abort shows the info dialog with both a headline and a
                            // message.
                            AbortState.SUCCESS -> fragment.showInfoDialog(
                                R.string.e2etest_headline,
                                R.string.e2etest_message
                            )
                            // An already aborted order gets a dialog with a headline only; the
                            // message is null.
                            AbortState.ALREADY_ABORTED -> fragment.showInfoDialog(
                                R.string.checkout_abort_already_aborted,
                                null
                            )
                            // For a paid order, the order opens when the fragment knows its id.
                            // Otherwise an info dialog explains that a paid order cannot be
                            // aborted.
                            AbortState.CANNOT_ABORT_PAID_ORDER -> fragment.orderId()
                                ?.let { fragment.openOrder(it) }
                                ?: run {
                                    fragment.showInfoDialog(
                                        R.string.checkout_abort_paid_order,
                                        null
                                    )
                                }
                            else -> {}
                        }
                    }
                    is PaymentFailedAction -> fragment.onPaymentFailed(paymentAction.data)
                    is PaymentTimeoutEvent -> {
                        // Loading is cleared before the dialog appears, so the spinner does not
                        // stay behind it.
                        fragment.setLoading(false)
                        AlertDialogBuilder(fragment.requireActivity()).apply {
                            setMessageRes(R.string.adyen_final_price_checkout_error)
                            setPositiveButtonRes(
                                android.R.string.ok
                            )
                            // Touches are not blocked and the dialog can be cancelled, so the user
                            // is not forced through the OK path.
                            blockTouchEvents = false
                            cancelable = true
                            // The dialog is anchored to the fragment's view, and requireView
                            // throws if that view is gone.
                            setAnchorView(fragment.requireView())
                            // Pressing OK navigates back out of checkout.
                            positiveBtnAction = {
                                fragment.navigateBack()
                            }
                            show()
                        }
                    }
                    is BackNavigationEvent -> fragment.navigateBack()
                    is ErrorEvent -> {
                        val data = paymentAction.data
                        // Cancellation exceptions produce no UI at all. Every other error goes
                        // through the success check below.
                        if (data !is CancellationException) {
                            // The view model is captured once, outside the coroutine, so every
                            // call inside uses that same instance.
                            val viewModel = fragment.paymentViewModel()
                            // A pending payment may still have succeeded; if so, the error is ignored.
                            // The check runs in the view's scope, so the main thread is not blocked.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                // A null paymentId short-circuits the condition, so
                                // checkPaymentSucceeded only runs when a payment id exists.
                                if (viewModel.paymentId != null && viewModel.checkPaymentSucceeded()) {
                                    return@launch
                                }

                                // The failure path runs in a fixed order: close progress, stop
                                // loading, report the error, close the fragment, then drop the HPP
                                // connection.
                                fragment.progressDialog?.dismiss()
                                fragment.setLoading(false)
                                ErrorReporter.showError(fragment.requireContext(), data)
                                fragment.dismissAllowingStateLoss()
                                AnalyticsTracker.disconnectHPP()
                            }
                        }
                    }
                    is SatispayEvent -> {
                        // Satispay sets up a provider handler whenever a payment method is
                        // selected, even if one already exists. The QR and await branches skip
                        // this when a handler exists.
                        fragment.checkoutViewModel().selectedPaymentMethod.value?.let {
                            fragment.setupPaymentProvider(it)
                        }
                        // The payload only carries the Satispay type; no other fields are set
                        // here.
                        val payload = AuthorizationPayload(
                            type = AuthPayloadType.SATISPAY_AUTH_PAYLOAD
                        )
                        // The return URL is written to saved state before authorization starts, so
                        // it is in place before authorizePayment runs.
                        fragment.paymentViewModel().savedStateHandle["returnUrl"] =
                            "https://share.checkout.example/payments"
                        // Authorization goes through the fragment rather than calling the payment
                        // view model directly.
                        fragment.authorizePayment(payload)
                    }
                    is ReturnUrlEvent -> fragment.handleReturnUrl(paymentAction.data)
                    is PaymentAuthorizedAction -> fragment.openOrder(paymentAction.data)
                }
            }
            else -> {
                // The cast only checks the type. The retry button later passes this String to
                // openOrder.
                event as String
                // Loading is cleared before either path, so the dialog or the order screen does
                // not appear under a spinner.
                fragment.setLoading(false)
                // Success offers a retry dialog. Any other result skips the dialog and opens
                // the fragment's own order id directly.
                if (BiometricManager.from(fragment.requireContext())
                        .canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS
                ) {
                    // The dialog offers a retry and a second button; touches are not blocked and
                    // it is anchored to the fragment's view.
                    AlertDialogBuilder(fragment.requireActivity()).apply {
                        title = fragment.getString(R.string.order_biometric_too_bad)
                        message = fragment.getString(R.string.order_biometric_use_anymore)
                        setPositiveButtonRes(R.string.order_biometric_retry)
                        // Retry opens the order named by the emitted String, not
                        // fragment.orderId().
                        positiveBtnAction = {
                            fragment.openOrder(event)
                        }
                        // The negative button uses the tracking-transparency accept label. It
                        // opens the fragment's own order id, or runs handleMissingOrderId when
                        // that id is null.
                        setNegativeButtonRes(R.string.menu_app_tracking_transparency_accept_button)
                        negativeBtnAction = {
                            fragment.orderId()?.let { fragment.openOrder(it) }
                                ?: run { fragment.handleMissingOrderId() }
                        }
                        blockTouchEvents = false
                        setAnchorView(fragment.requireView())
                        show()
                    }
                } else {
                    // This is the same fallback as the dialog's negative button, run without
                    // asking.
                    fragment.orderId()?.let { fragment.openOrder(it) } ?: run {
                        fragment.handleMissingOrderId()
                    }
                }
            }
        }
    }
}
