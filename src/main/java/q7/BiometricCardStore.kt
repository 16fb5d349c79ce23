package q7

import biometrics.BiometricsRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * The payment repository's local store of cards saved for biometric payment: the encrypted
 * payment data of each card (by card identifier) and the payments whose card was linked to
 * biometrics.
 */
open class BiometricCardStore {
    private val encryptedPayloads = ConcurrentHashMap<String, String>()
    private val linkedPayments = ConcurrentHashMap<String, BiometricsRequest>()

    fun saveEncryptedPayload(cardIdentifier: String, encrypted: String) {
        encryptedPayloads[cardIdentifier] = encrypted
    }

    /** Throws when no payload was saved for the card, which the callers treat as a decrypt failure. */
    fun getEncryptedPayload(cardIdentifier: String?): String =
        cardIdentifier?.let { encryptedPayloads[it] } ?: throw IllegalStateException("No saved payment data for $cardIdentifier")

    fun saveBiometrics(request: BiometricsRequest) {
        linkedPayments[request.paymentId] = request
    }

    fun getBiometrics(paymentId: String): BiometricsRequest? = linkedPayments[paymentId]
}
