package app.di

import android.content.Context

/** Holds the application context for the components; it is null only before the app has started. */
class ApplicationContextModule(
    @JvmField val context: Context?,
)
