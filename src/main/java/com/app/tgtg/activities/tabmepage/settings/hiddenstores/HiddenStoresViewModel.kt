package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The hidden-stores list. */
class HiddenStoresViewModel : ViewModel() {
    private val reloads = MutableStateFlow(0)

    /** Counts the requests to show the list afresh; the screen reloads on each. */
    val reloadRequests: StateFlow<Int>
        get() = reloads

    fun reload() {
        reloads.value = reloads.value + 1
    }
}
