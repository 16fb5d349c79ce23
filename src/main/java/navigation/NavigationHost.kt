package navigation

import analytics.AnalyticsParam
import kotlinx.coroutines.flow.Flow

/** The screen hosting the post-purchase steps, as its fragments see it. */
interface NavigationHost {
    /** What the current explanation step should do. */
    val uiState: Flow<ExplanationUiState>

    /** Moves on to the next step. */
    fun navigateNext()

    /** The tracking properties of a step's answer [param]. */
    fun createProperties(param: AnalyticsParam): Map<AnalyticsParam, Any?>
}
