package settings

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings (business mode and the like), kept in SharedPreferences. */
object AppSettings {
    private var preferences: SharedPreferences? = null

    /** Called once by the Application before any screen reads the settings. */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }

    val settings: SharedPreferences
        get() = checkNotNull(preferences) { "AppSettings.init was not called" }
}
