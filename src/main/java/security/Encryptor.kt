package security

import java.security.MessageDigest

/** One-way hashes of values (such as the user id) that leave the app. */
class Encryptor {
    fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
