/*
 * Links the saved payment method to the payment, creates a key pair under that method's
 * identifier, and stores the payment id encrypted with its public key.
 */
package app.checkout2

import biometrics.BiometricsRequest

private class BiometricsSaveCoroutine(
    private val viewModel: PaymentFragmentViewModel,
    private val paymentId: String,
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // Throws NullPointerException if biometricsResponse or its savedPaymentMethodIdentifier is
        // null, before any repository call runs.
        val biometricsResponse = viewModel.biometricsResponse!!
        val servicePaymentDetailsId = biometricsResponse.savedPaymentMethodIdentifier!!
        viewModel.paymentRepository.saveBiometrics(BiometricsRequest(servicePaymentDetailsId, paymentId))
        val publicKey = viewModel.secureStorage.createKeyPair(servicePaymentDetailsId).public
        viewModel.paymentRepository.saveEncryptedPayload(servicePaymentDetailsId, viewModel.biometricCipher.encrypt(paymentId, publicKey))
    }
}

/** Links the card just paid with to biometric payment. */
internal suspend fun saveBiometrics(viewModel: PaymentFragmentViewModel, paymentId: String) =
    BiometricsSaveCoroutine(viewModel, paymentId).run()
