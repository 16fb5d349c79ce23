package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

object FlowUtils {
    /** The first value of the flow, or null when it ends without one. */
    suspend fun <T> firstOrNull(flow: Flow<T>): T? = flow.firstOrNull()
}
