/*
 * Polls a payment's status until it reaches a final state or times out, and turns each result into
 * an event on the view model. run owns the loop and the wait between rounds. handle maps one
 * status to an event and then either stops the loop or lengthens the wait.
 * handleAdditionalAuthorization converts a provider's action payload into a redirect, 3DS2, QR
 * code or return URL event. The fields carry state across rounds, and polling keeps going after an
 * action is sent, so a later round can still see the final state.
 */
package app.checkout2

import params.PaymentParams
import payment.BackNavigationEvent
import payment.PaymentAuthorizedAction
import payment.PaymentFailedAction
import payment.PaymentTimeoutEvent
import payment.QrCodeAction2
import payment.RedirectAction
import payment.ReauthorizationRequiredAction
import payment.ReturnUrlEvent
import payment.ThreeDS2ActionEvent
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.delay
import analytics.AnalyticsTracker
import org.json.JSONObject
import timber.log.Timber

class PaymentStatusPollingCoroutine(
    private val viewModel: PaymentViewModel,
    private val params: PaymentParams,
) {
    /**
     * Set by each final-state branch and by the timeout; the loop checks it after every round.
     */
    private var finished = false
    private var startTime = 0L
    /**
     * Starts at zero, so the first status request is made without waiting.
     */
    private var pollDelay = 0L
    /** The additional-authorization payload whose action was last sent; it is sent once. */
    private var sentPayload: String? = null

    suspend fun run() {
        startTime = System.currentTimeMillis()
        while (!finished) {
            delay(pollDelay)
            val state = try {
                // A failed result becomes null through getOrNull, and a ClassCastException thrown
                // during the fetch is logged and treated the same way.
                viewModel.paymentRepository.getPaymentStatus(params.paymentId).getOrNull()
            } catch (e: ClassCastException) {
                Timber.e(e)
                null
            }

            // A failed or unreadable fetch counts as an unknown state, so that round still checks
            // the timeout and grows the delay.
            handle(state ?: Payments())
        }
    }

    private fun handle(payments: Payments) {
        try {
            // Branch order matters: terminal states are checked before the timeout, so a late
            // final status still wins over PaymentTimeoutEvent. A round that sends an action skips
            // both the timeout check and the backoff.
            when {
                // A redirected flow, a missing payload or an action already sent falls through to
                // the timeout and backoff branches instead.
                payments.state == PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED && payments.payload != null && payments.payload != sentPayload && !params.hasBeenRedirected -> {
                    // Recorded before dispatch, so the same payload in later rounds is ignored
                    // even if dispatching it fails.
                    sentPayload = payments.payload
                    handleAdditionalAuthorization(payments)
                }
                payments.state == PaymentStatus.REAUTHORIZATION_REQUIRED -> {
                    viewModel.getEvents().setValue(ReauthorizationRequiredAction)
                    finished = true
                }
                payments.state == PaymentStatus.FAILED || payments.state == PaymentStatus.ABORTED -> {
                    viewModel.getEvents().setValue(PaymentFailedAction(reason = payments.failureReason))
                    finished = true
                }
                payments.state == PaymentStatus.USER_ABORTED -> {
                    viewModel.getEvents().setValue(BackNavigationEvent)
                    finished = true
                }
                payments.state == PaymentStatus.AUTHORIZED || payments.state == PaymentStatus.CAPTURED -> {
                    finished = true
                    viewModel.getEvents().setValue(PaymentAuthorizedAction(params.orderId))
                }
                System.currentTimeMillis() - startTime > viewModel.pollTimeoutMillis -> {
                    viewModel.getEvents().setValue(PaymentTimeoutEvent)
                    finished = true
                }
                // Back off the polling interval by one second per round, up to five seconds
                pollDelay <= 4 * 1000L -> {
                    // From zero the wait grows to 1000, 2000, 3000, 4000 and then 5000 ms; at 5000
                    // the condition is false, no branch matches, and the wait stays at five
                    // seconds.
                    pollDelay += 1000L
                }
            }
        } catch(e: ClassCastException) {
            // The round ends without an event, and the loop continues unless finished was already
            // set.
            Timber.e(e)
        }
    }

    private fun handleAdditionalAuthorization(payments: Payments) {
        // Only the first four components of params are used; the rest are taken from saved state
        // below.
        val (paymentMethod, selectedDeliveryTime, orderId, paymentId) = params
        // Tracking happens only when the item id and the saved returnUrl are both non-empty, and
        // isDonation defaults to false when it is not saved.
        if(viewModel.getItemId() != null && viewModel.getItemId()!!.isNotEmpty() && !viewModel.savedStateHandle.get<String>("returnUrl").isNullOrEmpty()) {
            val isDonation = viewModel.savedStateHandle.get<Boolean>("isDonation") ?: false
            val redirectUrl = viewModel.savedStateHandle.get<String>("returnUrl")!!
            val itemId = viewModel.getItemId()!!
            AnalyticsTracker.track(
                PaymentParams(
                    paymentMethod,
                    selectedDeliveryTime,
                    orderId,
                    paymentId,
                    isDonation,
                    redirectUrl,
                    itemId,
                    true
                )
            )
        }
        // Providers other than ADYEN and SATISPAY get no event, though the payload has already
        // been marked as sent.
        when (payments.paymentProvider) {
            PaymentProvider.ADYEN -> {
                // The payload is parsed here only to read its action type and is then parsed again
                // into the matching action class; any other type posts nothing.
                when (Action.SERIALIZER.deserialize(JSONObject(payments.payload!!)).type) {
                    "redirect" -> {
                        viewModel.getEvents().setValue(
                            RedirectAction(
                                action = Action.SERIALIZER.deserialize(
                                    JSONObject(payments.payload!!)
                                )
                            )
                        )
                    }
                    "threeDS2Challenge", "threeDS2Fingerprint" -> {
                        viewModel.getEvents().setValue(
                            ThreeDS2ActionEvent(
                                action = Threeds2Action.SERIALIZER.deserialize(
                                    JSONObject(payments.payload!!)
                                )
                            )
                        )
                    }
                    "qrCode" -> {
                        viewModel.getEvents().setValue(
                            QrCodeAction2(
                                action = QrCodeAction.SERIALIZER.deserialize(
                                    JSONObject(payments.payload!!)
                                )
                            )
                        )
                    }
                }
            }
            PaymentProvider.SATISPAY -> {
                // The raw payload is deserialized for the return URL event, and a missing payload
                // throws at the !!.
                viewModel.getEvents().setValue(
                    ReturnUrlEvent(
                        SatispayPayload.deserialize(payments.payload!!)
                    )
                )
            }
            else -> {
            }
        }
    }
}
