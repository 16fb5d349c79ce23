/*
 * Recovers a stored card's encrypted payload with a biometric key pair and turns it into an Adyen
 * authorization request. decrypt fetches the encrypted payload for the card from the payment
 * repository and decrypts it with the private key through the view model's cipher. It then records
 * a debug analytics event, and only after that builds the payload and passes it to
 * launchAuthorization with the order details.
 */
package app.checkout2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair

class BiometricPaymentDecryptor(
    private val viewModel: PaymentViewModel,
    private val methods: PaymentMethods,
    private val keyPair: KeyPair?,
    private val brand: String,
    private val orderId: String,
    private val timestamp: Long,
    private val itemType: String?,
    private val pickupStart: Any?
) {
    suspend fun decrypt() {
        // Any exception here, including a null keyPair or private key, ends in the catch: the view
        // model is told, a failure event is tracked and decrypt returns without authorizing.
        val pay = try {
            val key = viewModel.paymentRepository.getEncryptedPayload(methods.cardIdentifier)
            viewModel.biometricCipher.decrypt(key, keyPair!!.private!!)
        } catch (e: Exception) {
            viewModel.onBiometricDecryptFailed(methods)
            viewModel.analyticsTracker.track(
                AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                mapOf(
                    AnalyticsParam.REASON to "Decrypt failed",
                    AnalyticsParam.EXCEPTION to e
                )
            )
            return
        }
            
        // Only whether the decrypted payload is non-empty is tracked, not its contents.
        viewModel.analyticsTracker.track(AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_PAY, mapOf(
            AnalyticsParam.MESSAGE to (pay.isNotEmpty()),
            AnalyticsParam.TYPE to brand,
            AnalyticsParam.ID to methods.cardIdentifier
        ))
        
        val authPayload = AuthorizationPayload(
            encryptedData = pay,
            paymentType = methods.paymentType!!.name,
            authorizationPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            customPayload = AdyenCustomPayload(brand, methods.cardIdentifier).toJson()
        )
        
        launchAuthorization(viewModel, authPayload, methods, orderId, itemType, timestamp, pickupStart)
    }
}
