package navigation

import app.postpurchase.consent.ConsentStep

/** The state of an explanation step, set by the host. */
sealed class ExplanationUiState {
    /** The step is leaving: its buttons no longer act. */
    object Cancel : ExplanationUiState()

    /** The step is shown and waits for the user. */
    object Explanation : ExplanationUiState()

    /** The user answered; [step] comes next. */
    data class Next(val step: ConsentStep?) : ExplanationUiState()
}
