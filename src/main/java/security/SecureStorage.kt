package security

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's secure storage: one key pair per saved card, named by the card identifier, which the
 * biometric payment uses to decrypt the card's payment data. Kept in memory for the app's life.
 */
open class SecureStorage {
    private val keyPairs = ConcurrentHashMap<String, KeyPair>()

    /** The key pair of a card, or null when none was created for it. */
    fun getKeyPair(alias: String): KeyPair? = keyPairs[alias]

    fun createKeyPair(alias: String): KeyPair = keyPairs.getOrPut(alias) {
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    fun deleteKeyPair(alias: String) {
        keyPairs.remove(alias)
    }
}
