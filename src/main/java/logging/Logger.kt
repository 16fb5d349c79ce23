package logging

import timber.log.Timber

/** The app's log of breadcrumbs and caught exceptions (crash reporting), written through Timber. */
object Logger {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }
}
