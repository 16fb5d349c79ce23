package ui

import kotlinx.coroutines.CompletableDeferred

/** Opens once the content behind it is ready (laid out); [awaitReady] waits for that. */
class ReadinessGate {
    private val ready = CompletableDeferred<Unit>()

    fun markReady() {
        ready.complete(Unit)
    }

    suspend fun awaitReady() {
        ready.await()
    }
}
