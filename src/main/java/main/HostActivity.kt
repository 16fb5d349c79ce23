package main

import kotlinx.coroutines.flow.StateFlow

/** An activity that tells the screens it hosts about its UI (insets, keyboard). */
interface HostActivity {
    val uiState: StateFlow<ActivityState>
}

/** What a host activity reports: the bottom inset and keyboard height in px, and any extra state. */
data class ActivityState(val bottomInset: Int, val keyboardHeight: Int, val extra: Any?)
