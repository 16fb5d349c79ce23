package storage

import android.content.Context
import android.content.SharedPreferences

/** The device-wide settings of the app. */
class Settings(
    context: Context,
) {
    val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
}
