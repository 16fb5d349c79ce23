package logging

import timber.log.Timber

/** The app's log of breadcrumbs and caught exceptions (crash reporting), written through Timber. */
object Logger {
    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
