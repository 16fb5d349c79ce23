/*
 * Decrypts a stored card payload with the biometric private key, wraps it in an Adyen
 * authorization payload and starts the payment through the view model. Any exception while
 * fetching or decrypting the payload calls handleDecryptFailure, tracks a debug failure event and
 * returns without paying. On success, a debug pay event is tracked before startPayment is called.
 */
package app.checkout2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import java.security.KeyPair

internal suspend fun adyenBiometricDecryptContinuation(
    viewModel: PaymentFragmentViewModel,
    paymentMethods: PaymentMethods,
    keyPair: KeyPair?,
    type: String,
    isContainsAdditional: Boolean,
    additionalMap: Map<*, *>?,
    orderId: String,
    timestamp: Long,
    price: Price,
    itemType: String?,
    pickupStart: Any?
) {
    val biometricCipher = viewModel.biometricCipher
    // Only loading and decrypting the payload counts as a decrypt failure
    val decrypted = try {
        val cardIdentifier = paymentMethods.cardIdentifier
        val encrypted = viewModel.paymentRepository.getEncryptedPayload(cardIdentifier)
        // A null keyPair or private key throws NullPointerException here, and the catch below
        // treats it as a decrypt failure.
        val privateKey = keyPair!!.private!!
        biometricCipher.decrypt(encrypted, privateKey)
    } catch (exception: Exception) {
        viewModel.handleDecryptFailure(paymentMethods)
        val analyticsTracker1 = viewModel.analyticsTracker
        analyticsTracker1.track(
            AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
            mapOf(
                AnalyticsParam.REASON to "Decrypt failed",
                AnalyticsParam.EXCEPTION to exception
            )
        )
        return
    }
    val messageLength = decrypted.length
    // The message flag only records whether the decrypted text is non-empty. For example, an empty
    // result logs false, and the payload itself is not tracked.
    val pairs = arrayOf(
        AnalyticsParam.MESSAGE to (messageLength > 0),
        AnalyticsParam.TYPE to type,
        AnalyticsParam.ID to paymentMethods.cardIdentifier
    )
    viewModel.analyticsTracker.track(AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_PAY, mapOf(*pairs))
    val authPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD
    // These assertions are outside the try, so a missing payment type throws to the caller instead
    // of counting as a decrypt failure.
    val paymentType = paymentMethods.paymentType!!.name
    val customPayload = AdyenCustomPayload(type, paymentMethods.cardIdentifier).toJson()
    val authPayload = AuthorizationPayload(
        decrypted,
        paymentType = paymentType,
        authPayloadType = authPayloadType,
        customPayload = customPayload
    )
    val resolvedAdditional = if (isContainsAdditional) additionalMap else null
    viewModel.startPayment(
        authPayload,
        paymentMethods,
        orderId,
        timestamp,
        price,
        resolvedAdditional,
        itemType,
        pickupStart
    )
}
