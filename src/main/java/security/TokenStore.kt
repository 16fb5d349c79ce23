/*
 * Keeps both tokens in the private "tokens" preferences file; each setter writes with apply, which
 * updates memory at once and disk later, and setting null removes the key.
 */
package security

import android.content.Context

/** The user's access and refresh tokens, kept on the device. */
class TokenStore(
    context: Context,
) {
    private val preferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE)

    var accessToken: String?
        get() = preferences.getString("access_token", null)
        set(value) = preferences.edit().putString("access_token", value).apply()

    var refreshToken: String?
        get() = preferences.getString("refresh_token", null)
        set(value) = preferences.edit().putString("refresh_token", value).apply()
}
