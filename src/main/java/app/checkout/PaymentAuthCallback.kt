/*
 * Handles the outcome of a biometric prompt for a stored card payment. On success it clears errors
 * and, when an order id exists, decrypts the card in the payment view model's scope, passing the
 * stored key pair, the Adyen method type and order tracking values. If the order id is missing, it
 * calls returnToStart or shows a price error instead. On failure, a press of the negative button
 * falls back to selecting the same method normally and logs a cancelled debug event. Other errors
 * show an error or hide progress.
 */
package app.checkout

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.checkout2.adyenBiometricDecryptContinuation
import app.checkout2.BiometricPaymentDecryptor
import base.PaymentOwner
import com.adyen.checkout.components.core.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Biometric prompt callback shared by two checkout flows. Variant 0 expects the owner to be a
 * CheckoutFragment and any other value a PaymentFragment; the cast throws if the owner is the
 * wrong type.
 */
class PaymentAuthCallback(
    private val owner: PaymentOwner,
    private val paymentMethods: PaymentMethods,
    private val variant: Int
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        val paymentMethods = paymentMethods
        when (variant) {
            0 -> {
                with(owner as CheckoutFragment) {
                    // ERROR_NEGATIVE_BUTTON is reported when the user presses the prompt's
                    // negative button, so the method is reselected through the normal path rather
                    // than treated as a failure.
                    if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
                        paymentViewModel().selectPaymentMethod(paymentMethods)
                        paymentViewModel().trackEvent(AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(
                            AnalyticsParam.REASON to "Cancelled"))
                    } else {
                        showError()
                    }
                }
            }
            else -> {
                with(owner as PaymentFragment) {
                    if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
                        paymentViewModel.selectPaymentMethod(paymentMethods)
                        paymentViewModel.trackEvent(AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(
                            AnalyticsParam.REASON to "Cancelled"))
                    } else {
                        // In this flow other errors only hide progress; no error message is shown
                        // here.
                        showProgress(showProgress = false)
                    }
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val paymentMethods = paymentMethods
        when (variant) {
            0 -> {
                with(owner as CheckoutFragment) {
                    clearErrors()
                    // Without an order id nothing is decrypted and the owner returns to the start
                    // of the flow.
                    orderViewModel.orderId?.let { orderId ->
                        paymentViewModel().viewModelScope.launch {
                            // Both cardIdentifier and adyenPayload are asserted non-null, and the
                            // deserialized method must have a type. Any missing value throws
                            // inside the launched coroutine, after the prompt has already
                            // succeeded.
                            BiometricPaymentDecryptor(
                                paymentViewModel(),
                                paymentMethods,
                                paymentViewModel().secureStorage.getKeyPair(paymentMethods.cardIdentifier!!),
                                PaymentMethod.SERIALIZER
                                    .deserialize(JSONObject(paymentMethods.adyenPayload!!))
                                    .type!!,
                                orderId,
                                checkoutStartTime,
                                orderViewModel.item?.itemTypeForTrackingValue(),
                                orderViewModel.item?.pickupInterval?.pickupWindowStartSecond
                            ).decrypt()
                        }
                        // Returning Unit keeps the let result non-null, so the elvis fallback runs
                        // only when orderId itself is null.
                        Unit

                    } ?: run {
                        returnToStart()
                    }
                }
            }
            else -> {
                with(owner as PaymentFragment) {
                    clearErrors()
                    // This flow needs both a price total and an order id; if either is missing, it
                    // shows the price error and skips decryption.
                    orderViewModel.priceSpecification.state.value?.total?.let { totalPrice ->
                        orderViewModel.orderId?.let { orderId ->
                            paymentViewModel.viewModelScope.launch {
                                // Unlike variant 0, this call also gets the selected voucher, the
                                // voucher price map and the total read above.
                                adyenBiometricDecryptContinuation(
                                    paymentViewModel,
                                    paymentMethods,
                                    paymentViewModel.secureStorage.getKeyPair(paymentMethods.cardIdentifier!!),
                                    PaymentMethod.SERIALIZER
                                        .deserialize(JSONObject(paymentMethods.adyenPayload!!))
                                        .type!!,
                                    orderViewModel.voucherSelectedFlow.state.value,
                                    orderViewModel.priceSpecification.state.value?.voucherWithPriceMap,
                                    orderId,
                                    orderTimestamp,
                                    totalPrice,
                                    orderViewModel.item?.itemTypeForTrackingValue(),
                                    orderViewModel.item?.pickupInterval?.pickupWindowStartSecond
                                )
                            }
                            Unit
                        } ?: run {
                            showPriceError()
                        }
                    } ?: run {
                        showPriceError()
                    }
                }
            }
        }
    }
}
