package storage

import android.content.Context
import android.content.SharedPreferences

/** The app settings file; building the instance opens it, after which [appsettings] reads it. */
class LibFile(
    context: Context,
) {
    init {
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
    }

    companion object {
        lateinit var appsettings: SharedPreferences
            private set
    }
}
