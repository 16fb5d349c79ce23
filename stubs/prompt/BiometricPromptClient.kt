// Stand-in name for androidx.biometric.BiometricPrompt (prompt.BiometricPromptClient).
package prompt

typealias BiometricPromptClient = androidx.biometric.BiometricPrompt
