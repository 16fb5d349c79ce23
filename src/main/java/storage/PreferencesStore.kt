package storage

import android.content.Context
import android.content.SharedPreferences

/** The user's choices in the app (filters, sort order and the like). */
class PreferencesStore(
    context: Context,
) {
    val preferences: SharedPreferences = context.getSharedPreferences("preferences_store", Context.MODE_PRIVATE)
}
