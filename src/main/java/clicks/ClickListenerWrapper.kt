package clicks

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming less than [intervalMs] after the one it acted on,
 * so a double tap does not run [onClick] twice.
 */
class ClickListenerWrapper(
    private val intervalMs: Long = DEFAULT_INTERVAL_MS,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickAt = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < intervalMs) return
        lastClickAt = now
        onClick.invoke(view)
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
    }
}
