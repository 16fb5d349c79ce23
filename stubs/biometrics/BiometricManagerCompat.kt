// Stand-in names for androidx.biometric (biometrics.BiometricManagerCompat = BiometricManager,
// biometrics.BiometricPromptInfoBuilder = BiometricPrompt.PromptInfo.Builder).
package biometrics

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

object BiometricManagerCompat {
    @JvmStatic
    fun from(context: Context): BiometricManager = BiometricManager.from(context)
}

typealias BiometricPromptInfoBuilder = BiometricPrompt.PromptInfo.Builder
