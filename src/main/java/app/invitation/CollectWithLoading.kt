package app.invitation

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.events.EventCollector

// The events flow never completes, so this only returns by cancellation.
suspend fun OrderViewModel.collectWithLoading(
    collectingState: MutableState<Boolean>,
    activity: Activity,
    onSuccess: () -> Unit,
) {
    // Set before collecting, because the collect call below never returns normally.
    collectingState.value = true
    events.collect(EventCollector(activity, onSuccess))
}
