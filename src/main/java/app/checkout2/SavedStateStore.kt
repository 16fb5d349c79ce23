package app.checkout2

import androidx.lifecycle.SavedStateHandle

/** Writes to a view model's saved state, value first, as the checkout code calls it. */
class SavedStateStore(private val handle: SavedStateHandle) {
    fun put(value: Any?, key: String) {
        handle[key] = value
    }
}
