/*
 * Sets delayElapsed on the view model after a three-second suspension.
 */
package app.invitation

import kotlinx.coroutines.delay

suspend fun delayedFlagCoroutine(viewModel: OrderViewModel) {
    delay(3_000)
    viewModel.delayElapsed = true
}
