package callbacks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Dismisses a sheet: kind 14 hides it by setting its visibility state to false. */
class DismissAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> (state as MutableState<Boolean>).value = false
        }
    }
}
