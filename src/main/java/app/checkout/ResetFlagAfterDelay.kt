/*
 * Waits until the gate reports ready, then half a second more, before clearing the flag.
 */
package app.checkout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ui.ReadinessGate

suspend fun resetFlagAfterDelay(delayer: ReadinessGate, flag: MutableState<Boolean>) {
    delayer.awaitReady()
    delay(500L)
    flag.value = false
}
