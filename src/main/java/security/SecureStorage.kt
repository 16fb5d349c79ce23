package security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchProviderException
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's secure storage: one key pair per saved card, named by the card identifier, which the
 * biometric payment uses to decrypt the card's payment data. The pair is made in the Android
 * keystore, its private key usable for 30 seconds after a strong biometric confirmation; where
 * there is no Android keystore (Robolectric) it is kept in memory for the app's life.
 */
open class SecureStorage {
    private val keyPairs = ConcurrentHashMap<String, KeyPair>()

    /** The key pair of a card, or null when none was created for it. */
    fun getKeyPair(alias: String): KeyPair? = keyPairs[alias] ?: runCatching {
        val entry = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }.getEntry(alias, null) as? KeyStore.PrivateKeyEntry
        entry?.let { KeyPair(it.certificate.publicKey, it.privateKey) }
    }.getOrNull()

    fun createKeyPair(alias: String): KeyPair = keyPairs.getOrPut(alias) {
        try {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE).apply {
                initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(true)
                        .setUserAuthenticationParameters(30, KeyProperties.AUTH_BIOMETRIC_STRONG)
                        .build(),
                )
            }.generateKeyPair()
        } catch (e: NoSuchProviderException) {
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        }
    }

    fun deleteKeyPair(alias: String) {
        keyPairs.remove(alias)
        runCatching { KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }.deleteEntry(alias) }
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
