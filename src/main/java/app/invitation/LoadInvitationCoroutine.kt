package app.invitation

import kotlinx.coroutines.withContext

/**
 * Only switches to ioDispatcher and returns value unchanged.
 */
suspend inline fun OrderViewModel.loadInvitation(value: Boolean) = withContext(ioDispatcher) {
    value
}
