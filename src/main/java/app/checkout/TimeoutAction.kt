/*
 * Provides a callable action over a shared timestamp and boolean flag. Variant 0 clears the flag
 * and stores the current time. Other variants set the flag when the stored time is over 1000 ms
 * old; for example, a reset at t followed by a tick at t+1001 raises it.
 */
package app.checkout

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class TimeoutAction(
    private val timeSource: MutableLongState,
    private val flag: MutableState<Boolean>,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() = tick()
    /**
     * The secondary constructor swaps the argument order and fixes variant 0, so it always builds
     * the reset action.
     */
    constructor(flag: MutableState<Boolean>, timeSource: MutableLongState) : this(timeSource, flag, 0)

    private fun tick() {
        when (variant) {
            0 -> {
                flag.value = false
                timeSource.longValue = System.currentTimeMillis()
            }
            // Raise the flag once more than a second has passed since the last reset
            1 -> {
                if (System.currentTimeMillis() - timeSource.longValue > 1000) {
                    flag.value = true
                }
            }
            else -> {
                if (System.currentTimeMillis() - timeSource.longValue > 1000) {
                    flag.value = true
                }
            }
        }
    }
}
