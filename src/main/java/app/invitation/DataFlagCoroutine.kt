package app.invitation

import flows.FlowUtils
import preferences.FlowTransform

// Reads the first flag value from the data store, defaulting to false.
suspend fun OrderViewModel.dataFlag(): Boolean {
    val flag = FlowUtils.firstOrNull(FlowTransform(dataStore.data, 9))
    // A missing or null first value reads as false.
    return flag ?: false
}
