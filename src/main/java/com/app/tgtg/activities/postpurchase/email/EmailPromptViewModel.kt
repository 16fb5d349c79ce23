package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The answer of the email prompt. */
class EmailPromptViewModel : ViewModel() {
    private val answer = MutableStateFlow<Boolean?>(null)

    /** Null until answered; then whether the user wants the email. */
    val submitted: StateFlow<Boolean?>
        get() = answer

    fun submit(wantsEmail: Boolean) {
        answer.value = wantsEmail
    }
}
