package app.invitation

import kotlinx.coroutines.withContext

/**
 * Only switches to ioDispatcher and returns v unchanged.
 */
suspend inline fun OrderViewModel.loadInvitation(v: Boolean) = withContext(ioDispatcher) {
    v
}
