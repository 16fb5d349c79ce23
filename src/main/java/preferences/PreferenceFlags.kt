package preferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Boolean preferences of a screen, observable as one map from key to value. */
class PreferenceFlags {
    private val values = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    val data: StateFlow<Map<String, Boolean>>
        get() = values

    fun set(key: String, value: Boolean) {
        synchronized(values) { values.value = values.value + (key to value) }
    }
}
