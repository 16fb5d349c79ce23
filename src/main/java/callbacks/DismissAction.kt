package callbacks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Dismisses a sheet by setting its visibility state to false. [kind] tells the uses apart. */
class DismissAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
    }
}
