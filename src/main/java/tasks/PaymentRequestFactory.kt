package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Countdowns that run in a coroutine scope. */
object PaymentRequestFactory {
    /** How often the countdown ticks. */
    const val TICK_MILLIS = 1_000L

    /**
     * Counts [durationMs] down, calling [onTick] with the milliseconds left once a second, then
     * [onFinished]. Cancelling the returned job stops it silently. [defaultsMask], the callers'
     * default-argument mask, changes nothing.
     */
    fun launchCountdown(
        scope: CoroutineScope,
        durationMs: Long,
        onFinished: () -> Any?,
        onTick: suspend (Long) -> Unit,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0,
    ): Job = scope.launch {
        val end = System.currentTimeMillis() + durationMs
        var left = durationMs
        while (left > 0) {
            onTick(left)
            delay(minOf(TICK_MILLIS, left))
            left = end - System.currentTimeMillis()
        }
        onFinished()
    }
}
