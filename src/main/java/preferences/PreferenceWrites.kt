package preferences

import android.content.SharedPreferences

/** Stores [value] under [key]. */
fun SharedPreferences.writeBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
