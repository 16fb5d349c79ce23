/*
 * Turns values posted to PaymentFragment's streams into checkout steps on that fragment. With kind
 * 0, each PaymentEvent is matched by type. Method events build a payment component from a factory
 * and attach it to the fragment's component view. Action events hand a payment action to a
 * component or to processAction. Order, voucher and charity events read price, order id and item
 * data from orderViewModel and call an authorize method on paymentViewModel. Redirect, QR code and
 * await actions also set actionStarted and make sure a payment provider handler exists, and the
 * first two start polling; with any other kind the value is a payment id, and the observer either
 * offers biometric setup or completes the order.
 */
package app.checkout

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import dialogs.AlertDialogBuilder
import errors.ErrorReporter
import paymentevents.AbortEvent
import paymentevents.ActionEvent4
import paymentevents.ActionEvent
import paymentevents.ActionEvent2
import paymentevents.ActionEvent3
import paymentevents.AwaitActionEvent
import paymentevents.BcmcEvent
import paymentevents.BiometricEvent
import paymentevents.BlikEvent
import paymentevents.BackNavigationEvent
import paymentevents.CardEvent
import paymentevents.CashAppPayEvent
import paymentevents.CharityPaymentEvent
import paymentevents.PaymentAuthorizedAction
import paymentevents.CreditCardEvent
import paymentevents.ErrorEvent
import paymentevents.PaymentTimeoutEvent
import paymentevents.GooglePayEvent
import paymentevents.IdealEvent
import paymentevents.MbwayEvent
import paymentevents.PaymentMethodsEvent
import paymentevents.PaymentEvent
import paymentevents.ReturnUrlEvent
import paymentevents.PaymentFailedAction
import paymentevents.QrCodeAction2
import paymentevents.RedirectAction
import paymentevents.SatispayEvent
import paymentevents.StoredMethodEvent
import paymentevents.ReauthorizationRequiredAction
import paymentevents.ThreeDS2ActionEvent
import paymentevents.VoucherEvent
import factories.BcmcComponentFactory
import factories.BlikComponentFactory
import factories.CardComponentFactory
import factories.CashAppPayComponentFactory
import factories.GooglePayComponentFactory
import factories.IdealComponentFactory
import factories.MbWayComponentFactory
import session.CheckoutSession

import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Observer of [PaymentFragment]'s two streams. kind 0 means every value is a PaymentEvent, and
 * any other kind means every value is a payment id String. A value of the other type fails its
 * cast with ClassCastException.
 */
class PaymentFragmentEventObserver(
    private val fragment: PaymentFragment,
    private val kind: Int,
) : Observer<Any> {

    /**
     * Runs once for each value the observed stream emits. kind decides how the value is cast.
     * Within kind 0 the first matching is-branch handles the event, and PaymentEvent subtypes that
     * are not listed fall to the empty else and are ignored. Most branches call requireActivity,
     * requireContext or requireView, which throw IllegalStateException when the fragment is no
     * longer attached.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val event = value as PaymentEvent
                when (event) {
                    is BcmcEvent -> {
                        // BcmcEvent carries only an action, and processAction handles it the same
                        // way as the four ActionEvent variants below.
                        fragment.processAction(event.action)
                    }

                    is CardEvent -> {
                        val paymentMethod = event.paymentMethod
                        // CardEvent builds its component with BcmcComponentFactory and the
                        // BCMCCARD title, not with CardComponentFactory. Each component branch
                        // here gives AuthorizationCallback a different ordinal (0, 1, 3, 4, 5, 6
                        // or 7).
                        val callback =
                            AuthorizationCallback(fragment, ordinal = 1)
                        val component = BcmcComponentFactory(
                            fragment.requireActivity(),
                            paymentMethod,
                            callback,
                            fragment,
                        )
                            .create(fragment.createConfiguration())
                        // binding is force-unwrapped, so this throws NullPointerException once the
                        // binding is null. The component view is cast to AdyenComponentView before
                        // the component is attached with the view lifecycle owner.
                        fragment.setTitle(PaymentType.BCMCCARD.titleResId)
                        (fragment.binding!!.componentView as AdyenComponentView)
                            .attach(component, fragment.viewLifecycleOwner)
                        fragment.updateViews()
                    }

                    is PaymentMethodsEvent -> {
                        // Launching needs both the total and the order id, and either one missing
                        // shows a generic error. Voucher choice, vouchers, item type and pickup
                        // start may be null and are passed on as they are.
                        val paymentMethod = event.paymentMethods
                        val totalPrice = fragment.orderViewModel.priceSpecification
                            .state.value?.total
                        if (totalPrice == null) {
                            fragment.showError()
                        } else {
                            val orderId = fragment.orderViewModel.orderId
                            if (orderId != null) {
                                val viewModel = fragment.paymentViewModel
                                val timestamp = fragment.orderTimestamp
                                val itemType = fragment.orderViewModel.item
                                    ?.itemTypeForTrackingValue()
                                val startSecond = fragment.orderViewModel.item
                                    ?.pickupInterval?.pickupWindowStartSecond
                                val isVoucherSelected = fragment.orderViewModel.voucherSelectedFlow
                                    .state.value
                                val vouchers = fragment.orderViewModel.priceSpecification
                                    .state.value?.voucherWithPriceMap
                                // The argument order differs from authorizeVoucherPayment and
                                // authorizeCharityPayment below. Here the voucher-selected flag
                                // and the voucher map come right after the payment method and
                                // before the order id.
                                viewModel.authorizeBcmcHPP(
                                    paymentMethod,
                                    isVoucherSelected,
                                    vouchers,
                                    orderId,
                                    timestamp,
                                    totalPrice,
                                    itemType,
                                    startSecond,
                                )
                            } else {
                                fragment.showError()
                            }
                        }
                    }

                    is BiometricEvent -> {
                        val paymentMethods = event.paymentMethods
                        // The progress dialog is dismissed before either path runs, so it is gone
                        // whether the prompt or the fallback follows.
                        fragment.progressDialog?.dismiss()
                        val biometricManager =
                            BiometricManager.from(fragment.requireContext())
                        // Only BIOMETRIC_STRONG is accepted. Any other result from
                        // canAuthenticate, such as no hardware or nothing enrolled, takes the
                        // fallback without showing a prompt.
                        if (biometricManager.canAuthenticate(
                                BiometricManager.Authenticators.BIOMETRIC_STRONG,
                            ) == BiometricManager.BIOMETRIC_SUCCESS
                        ) {
                            // PaymentAuthCallback results arrive on the main thread through this
                            // executor, so they may touch views.
                            val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                            // PaymentAuthCallback receives the same payment methods that the
                            // fallback passes to authorizeWithoutBiometrics, together with the
                            // ordinal 1.
                            val callback = PaymentAuthCallback(fragment, paymentMethods, 1)
                            val prompt = BiometricPrompt(fragment, executor, callback)
                            // BiometricPrompt requires a negative button text when device
                            // credentials are not allowed, and building without one throws.
                            // setConfirmationRequired(false) lets passive biometrics such as face
                            // finish without an extra confirm tap. Both texts are read from string
                            // resource ids.
                            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                .setTitle(fragment.getString(2132017412))
                                .setNegativeButtonText(fragment.getString(2132017411))
                                .setConfirmationRequired(false)
                                .build()
                            prompt.authenticate(promptInfo)
                        } else {
                            // Without strong biometrics the payment is authorized directly, and a
                            // debug analytics event records the reason value BiometricManager.
                            fragment.paymentViewModel.authorizeWithoutBiometrics(paymentMethods)
                            fragment.paymentViewModel.trackEvent(
                                AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                                mapOf(AnalyticsParam.REASON to "BiometricManager"),
                            )
                        }
                    }

                    is CreditCardEvent -> {
                        val paymentMethod = event.paymentMethod
                        val callback =
                            AuthorizationCallback(fragment, ordinal = 3)
                        val amount = Amount()
                        // totalPrice() is read once for each field. When it is null, the fallbacks
                        // make the check below fail. For example, a EUR total of 1250 minor units
                        // passes and the component gets that amount. A null total, or any total
                        // whose minor units are 0 even with a currency set, shows the toast
                        // instead.
                        amount.currency = fragment.totalPrice()?.currency ?: ""
                        amount.value = fragment.totalPrice()?.minorUnits ?: 0
                        if (amount.currency != "" && amount.value != 0L) {
                            // Unlike the other component branches, this factory also takes
                            // event.showZipcode, and create receives the amount rather than
                            // createConfiguration().
                            val component = CardComponentFactory(
                                fragment.requireActivity(),
                                paymentMethod,
                                event.showZipcode,
                                callback,
                                fragment,
                            )
                                .create(amount)
                            fragment.setTitle(PaymentType.CREDITCARD.titleResId)
                            (fragment.binding!!.componentView as AdyenComponentView)
                                .attach(component, fragment.viewLifecycleOwner)
                            fragment.updateViews()
                        } else {
                            Toast.makeText(fragment.requireContext(), 2132017906, Toast.LENGTH_SHORT).show()
                        }
                    }

                    is StoredMethodEvent -> {
                        val storedPaymentMethod = event.storedPaymentMethod
                        // The event's own showZipcode flag is passed here. The reauthorization
                        // branch below reads it from fragment.paymentMethods instead.
                        fragment.startStoredPayment(event.showZipcode, storedPaymentMethod)
                    }

                    is GooglePayEvent -> {
                        val paymentMethod = event.paymentMethod
                        fragment.progressDialog?.dismiss()
                        val callback =
                            AuthorizationCallback(fragment, ordinal = 7)
                        val factory = GooglePayComponentFactory(
                            fragment.requireActivity(),
                            paymentMethod,
                            callback,
                            fragment,
                        )
                        val configuration =
                            factory.buildConfiguration(fragment.createConfiguration(), false)
                        // PaymentAvailabilityCallback is built with ordinal 3 and holds the same
                        // configuration object that isAvailable receives below.
                        val availabilityCallback =
                            PaymentAvailabilityCallback(fragment, factory, configuration, 3)
                        // The component is not created here. Availability is checked
                        // asynchronously, and PaymentAvailabilityCallback receives the factory
                        // and configuration to act on the result.
                        val provider = GooglePayComponent.PROVIDER
                        val application = fragment.requireActivity().application
                        provider.isAvailable(application, paymentMethod, configuration, availabilityCallback)
                    }

                    is IdealEvent -> {
                        val paymentMethod = event.paymentMethod
                        // When the activity is finishing, no component is created and only a toast
                        // is shown. The Mbway and Blik branches use the same guard.
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), 2132017906, Toast.LENGTH_SHORT).show()
                        } else {
                            val callback =
                                AuthorizationCallback(fragment, ordinal = 6)
                            val component = IdealComponentFactory(
                                fragment.requireActivity(),
                                paymentMethod,
                                callback,
                                fragment,
                            )
                                .create(fragment.createConfiguration())
                            // In this branch updateViews runs before setTitle and the attach,
                            // which is the reverse of the CardEvent and CashAppPayEvent branches.
                            fragment.updateViews()
                            fragment.setTitle(PaymentType.IDEAL.titleResId)
                            (fragment.binding!!.componentView as AdyenComponentView)
                                .attach(component, fragment.viewLifecycleOwner)
                        }
                    }

                    is ActionEvent -> {
                        fragment.processAction(event.action)
                    }

                    is ActionEvent2 -> {
                        fragment.processAction(event.action)
                    }

                    is ActionEvent3 -> {
                        fragment.processAction(event.action)
                    }

                    is ActionEvent4 -> {
                        fragment.processAction(event.action)
                    }

                    is ThreeDS2ActionEvent -> {
                        // 3DS2 actions go straight to threeDS2Component. Unlike the QR code,
                        // redirect and await actions, they do not set actionStarted, create a
                        // provider handler or start polling.
                        fragment.threeDS2Component
                            .handleAction(event.action, fragment.requireActivity())
                    }

                    is MbwayEvent -> {
                        val paymentMethod = event.paymentMethod
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), 2132017906, Toast.LENGTH_SHORT).show()
                        } else {
                            val callback =
                                AuthorizationCallback(fragment, ordinal = 4)
                            val component = MbWayComponentFactory(
                                fragment.requireActivity(),
                                paymentMethod,
                                callback,
                                fragment,
                            )
                                .create(fragment.createConfiguration())
                            fragment.updateViews()
                            fragment.setTitle(PaymentType.MBWAY.titleResId)
                            (fragment.binding!!.componentView as AdyenComponentView)
                                .attach(component, fragment.viewLifecycleOwner)
                        }
                    }

                    is BlikEvent -> {
                        val paymentMethod = event.paymentMethod
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), 2132017906, Toast.LENGTH_SHORT).show()
                        } else {
                            val callback =
                                AuthorizationCallback(fragment, ordinal = 5)
                            val component = BlikComponentFactory(
                                fragment.requireActivity(),
                                paymentMethod,
                                callback,
                                fragment,
                            )
                                .create(fragment.createConfiguration())
                            fragment.updateViews()
                            fragment.setTitle(PaymentType.BLIK.titleResId)
                            (fragment.binding!!.componentView as AdyenComponentView)
                                .attach(component, fragment.viewLifecycleOwner)
                        }
                    }

                    is CashAppPayEvent -> {
                        val paymentMethod = event.paymentMethod
                        val callback =
                            AuthorizationCallback(fragment, ordinal = 0)
                        val component = CashAppPayComponentFactory(
                            fragment.requireActivity(),
                            paymentMethod,
                            callback,
                            fragment,
                        )
                            .create(fragment.createConfiguration())
                        fragment.setTitle(PaymentType.CASH_APP_PAY.titleResId)
                        (fragment.binding!!.componentView as AdyenComponentView)
                            .attach(component, fragment.viewLifecycleOwner)
                        fragment.updateViews()
                    }

                    is ReauthorizationRequiredAction -> {
                        val serializer = StoredPaymentMethod.SERIALIZER
                        // Both force unwraps throw NullPointerException when paymentMethods or its
                        // adyenPayload is null, and JSONObject throws JSONException on malformed
                        // text. The stored method is rebuilt from that JSON by the library
                        // serializer and then started through startStoredPayment.
                        val adyenPayload = fragment.paymentMethods!!.adyenPayload!!
                        val storedPaymentMethod = serializer.deserialize(JSONObject(adyenPayload))
                        fragment.startStoredPayment(
                            fragment.paymentMethods!!.showZipcode,
                            storedPaymentMethod,
                        )
                    }

                    is QrCodeAction2 -> {
                        // The action goes to the QR code component first, and actionStarted is set
                        // after that hand-off.
                        fragment.qrCodeComponent
                            .handleAction(event.action, fragment.requireActivity())
                        fragment.actionStarted = true
                        // A provider handler is created only when none exists and payment methods
                        // have loaded. If they have not loaded, the branch carries on without a
                        // handler.
                        if (fragment.paymentProviderHandler == null) {
                            val paymentMethods = fragment.orderViewModel.paymentMethods.state.value
                            if (paymentMethods != null) {
                                fragment.createPaymentProviderHandler(paymentMethods)
                            }
                        }
                        // Polling starts only when paymentId is set. resumePolling is written to
                        // SavedStateHandle first, so the flag is kept with the view model's saved
                        // state across process recreation.
                        if (fragment.paymentViewModel.paymentId != null) {
                            fragment.paymentViewModel.savedStateHandle["resumePolling"] = true
                            val paymentId = fragment.paymentViewModel.paymentId!!
                            fragment.paymentViewModel
                                .startPolling(paymentId, fragment.orderViewModel.orderId)
                        }
                    }

                    is RedirectAction -> {
                        val action = event.action
                        fragment.redirectComponent
                            .handleAction(action, fragment.requireActivity())
                        fragment.actionStarted = true
                        // Unlike the QR code branch, a redirect also passes the provider and the
                        // action on. They go to a new handler when none exists, or to
                        // updatePayment on the existing one. With no handler and no loaded payment
                        // methods, neither happens.
                        val handler = fragment.paymentProviderHandler
                        if (handler == null) {
                            val paymentMethods = fragment.orderViewModel.paymentMethods.state.value
                            if (paymentMethods != null) {
                                fragment.createPaymentProviderHandler(
                                    paymentMethods,
                                    PaymentProvider.ADYEN,
                                    action,
                                )
                            }
                        } else {
                            handler.updatePayment(PaymentProvider.ADYEN, action)
                        }
                        if (fragment.paymentViewModel.paymentId != null) {
                            fragment.paymentViewModel.savedStateHandle["resumePolling"] = true
                            val paymentId = fragment.paymentViewModel.paymentId!!
                            fragment.paymentViewModel
                                .startPolling(paymentId, fragment.orderViewModel.orderId)
                        }
                    }

                    is AwaitActionEvent -> {
                        // Await actions set actionStarted and make sure a handler exists, as the
                        // QR code branch does, but they never start polling.
                        fragment.awaitComponent
                            .handleAction(event.action, fragment.requireActivity())
                        fragment.actionStarted = true
                        if (fragment.paymentProviderHandler == null) {
                            val paymentMethods = fragment.orderViewModel.paymentMethods.state.value
                            if (paymentMethods != null) {
                                fragment.createPaymentProviderHandler(paymentMethods)
                            }
                        }
                    }

                    is VoucherEvent -> {
                        val paymentMethods = event.paymentMethods
                        // Here orderId is checked before the total, which is the reverse of
                        // PaymentMethodsEvent. A missing total calls showError, and the return
                        // leaves onChanged entirely.
                        val orderId = fragment.orderViewModel.orderId
                        if (orderId != null) {
                            val totalPrice = fragment.orderViewModel.priceSpecification
                                .state.value?.total
                            if (totalPrice == null) {
                                fragment.showError()
                                return
                            }
                            val viewModel = fragment.paymentViewModel
                            val timestamp = fragment.orderTimestamp
                            val itemType = fragment.orderViewModel.item
                                ?.itemTypeForTrackingValue()
                            val startSecond = fragment.orderViewModel.item
                                ?.pickupInterval?.pickupWindowStartSecond
                            val vouchers = fragment.orderViewModel.priceSpecification
                                .state.value?.voucherWithPriceMap
                            viewModel.authorizeVoucherPayment(
                                paymentMethods,
                                orderId,
                                timestamp,
                                totalPrice,
                                vouchers,
                                itemType,
                                startSecond,
                            )
                        } else {
                            fragment.showError()
                        }
                    }

                    is CharityPaymentEvent -> {
                        // The checks and argument order match VoucherEvent, but the payment goes
                        // to authorizeCharityPayment.
                        val paymentMethods = event.paymentMethods
                        val orderId = fragment.orderViewModel.orderId
                        if (orderId != null) {
                            val totalPrice = fragment.orderViewModel.priceSpecification
                                .state.value?.total
                            if (totalPrice == null) {
                                fragment.showError()
                                return
                            }
                            val viewModel = fragment.paymentViewModel
                            val timestamp = fragment.orderTimestamp
                            val itemType = fragment.orderViewModel.item
                                ?.itemTypeForTrackingValue()
                            val startSecond = fragment.orderViewModel.item
                                ?.pickupInterval?.pickupWindowStartSecond
                            val vouchers = fragment.orderViewModel.priceSpecification
                                .state.value?.voucherWithPriceMap
                            viewModel.authorizeCharityPayment(
                                paymentMethods,
                                orderId,
                                timestamp,
                                totalPrice,
                                vouchers,
                                itemType,
                                startSecond,
                            )
                        } else {
                            fragment.showError()
                        }
                    }

                    is AbortEvent -> {
                        // The fragment is dismissed, the session cleared and any polling job
                        // cancelled before the abort state is examined. Every state therefore ends
                        // the checkout, including the states that have no case below.
                        fragment.dismissAllowingStateLoss()
                        CheckoutSession.clear()
                        fragment.paymentViewModel.pollingJob?.cancel(null)
                        when (event.state) {
                            AbortState.SUCCESS ->
                                fragment.showAbortDialog(2132018625, 2132018624)

                            AbortState.ALREADY_ABORTED ->
                                fragment.showAbortDialog(2132017296, null)

                            // When an order cannot be aborted because it is paid, it is completed
                            // instead if its order id is known. A dialog is shown only when there
                            // is no id.
                            AbortState.CANNOT_ABORT_PAID_ORDER -> {
                                val orderId = fragment.orderViewModel.orderId
                                if (orderId != null) {
                                    fragment.completeOrder(orderId)
                                } else {
                                    fragment.showAbortDialog(2132017298, null)
                                }
                            }

                            else -> {}
                        }
                    }

                    is PaymentFailedAction -> {
                        // The failure result goes to handlePaymentResult unchanged.
                        fragment.handlePaymentResult(event.result)
                    }

                    is PaymentTimeoutEvent -> {
                        fragment.showProgress(showProgress = false)
                        // Progress is hidden first. The dialog cannot be cancelled and has a
                        // single button, so DialogAction with ordinal 2 is the only way to leave
                        // it.
                        AlertDialogBuilder(fragment.requireActivity()).apply {
                            setMessageRes(2132017906)
                            setPositiveButtonRes(android.R.string.ok)
                            cancelable = false
                            singleAction = true
                            setAnchorView(fragment.requireView())
                            positiveBtnAction = DialogAction(fragment, 2)
                        }.show()
                    }

                    is BackNavigationEvent -> {
                        fragment.handleCancel()
                    }

                    is ErrorEvent -> {
                        val error = event.error
                        // Kotlin coroutines also throw java.util.concurrent.CancellationException
                        // when they are cancelled, so cancelled work ends here without any
                        // message.
                        if (error !is CancellationException) {
                            val viewModel = fragment.paymentViewModel
                            // A payment that is already confirmed is not reported as failed. The
                            // check runs in the view's scope, so the main thread is not blocked.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                // paymentId is checked first, so isPaymentConfirmed is called only
                                // when there is a payment to look up. A confirmed payment leaves
                                // the fragment, the dialogs and the session untouched.
                                if (viewModel.paymentId != null && viewModel.isPaymentConfirmed()) {
                                    return@launch
                                }
                                fragment.progressDialog?.dismiss()
                                fragment.showProgress(showProgress = false)
                                // The error is shown with the fragment's context before the
                                // fragment is dismissed and CheckoutSession is cleared.
                                ErrorReporter.showError(fragment.requireContext(), error)
                                fragment.dismissAllowingStateLoss()
                                CheckoutSession.clear()
                            }
                        }
                    }

                    is SatispayEvent -> {
                        // Unlike the action branches, this creates a provider handler whenever
                        // payment methods have loaded, without first checking for an existing
                        // handler.
                        val paymentMethods = fragment.orderViewModel.paymentMethods.state.value
                        if (paymentMethods != null) {
                            fragment.createPaymentProviderHandler(paymentMethods)
                        }
                        val payload =
                            AuthorizationPayload(type = AuthPayloadType.SATISPAY_AUTH_PAYLOAD)
                        // The return URL is stored in saved state before authorize runs with the
                        // Satispay payload type.
                        fragment.paymentViewModel.savedStateHandle["returnUrl"] =
                            "https://checkout.example/payments"
                        fragment.authorize(payload)
                    }

                    is ReturnUrlEvent -> {
                        fragment.showPaymentInfo(event.info)
                    }

                    is PaymentAuthorizedAction -> {
                        // The order id carried by the event is completed, not
                        // orderViewModel.orderId.
                        fragment.completeOrder(event.orderId)
                    }

                    else -> {}
                }
            }

            else -> {
                // With a kind other than 0 the value is a payment id. Progress is hidden before
                // either the dialog or order completion follows.
                val paymentId = value as String
                fragment.showProgress(showProgress = false)
                val biometricManager =
                    BiometricManager.from(fragment.requireContext())
                val biometricAvailable = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG,
                ) == BiometricManager.BIOMETRIC_SUCCESS
                // With strong biometrics, a dialog that cannot be cancelled asks whether to set
                // them up. Both buttons get an OrderCallback with the payment id, ordinal 0 for
                // positive and 1 for negative, so a choice must be made.
                if (biometricAvailable) {
                    AlertDialogBuilder(fragment.requireActivity()).apply {
                        title = fragment.getString(R.string.enable_biometrics_setup_title)
                        message = fragment.getString(R.string.enable_biometrics_setup_text)
                        setPositiveButtonRes(2132017434)
                        positiveBtnAction =
                            OrderCallback(fragment, paymentId, ordinal = 0)
                        setNegativeButtonRes(R.string.skip_string)
                        negativeBtnAction =
                            OrderCallback(fragment, paymentId, ordinal = 1)
                        cancelable = false
                        setAnchorView(fragment.requireView())
                    }.show()
                } else {
                    // Without strong biometrics the order is completed right away, or showError
                    // runs when the order id is null.
                    val orderId = fragment.orderViewModel.orderId
                    if (orderId != null) {
                        fragment.completeOrder(orderId)
                    } else {
                        fragment.showError()
                    }
                }
            }
        }
    }
}
