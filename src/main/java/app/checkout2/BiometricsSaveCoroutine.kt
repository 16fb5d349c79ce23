package app.checkout2

import biometrics.BiometricsRequest

private class BiometricsSaveCoroutine(
    private val repository: PaymentFragmentViewModel,
    private val paymentId: String,
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // Both the response and its identifier must be set before this runs, or a
        // NullPointerException is thrown.
        val biometricsResponse = repository.biometricsResponse!!
        val servicePaymentDetailsId = biometricsResponse.savedPaymentMethodIdentifier!!
        repository.paymentRepository.saveBiometrics(BiometricsRequest(servicePaymentDetailsId, paymentId))
        val publicKey = repository.keyStore.createKeyPair(servicePaymentDetailsId).public
        repository.paymentRepository.saveEncryptedPayload(servicePaymentDetailsId, repository.biometricCipher.encrypt(paymentId, publicKey))
    }
}

/** Links the card just paid with to biometric payment. */
internal suspend fun saveBiometrics(viewModel: PaymentFragmentViewModel, paymentId: String) =
    BiometricsSaveCoroutine(viewModel, paymentId).run()
