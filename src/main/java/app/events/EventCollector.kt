package app.events

import android.app.Activity
import android.widget.Toast
import com.app.tgtg.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the error events of an order screen: true means the order could not be loaded, which
 * is shown and closes the screen; false hands over to [onSuccess].
 */
class EventCollector(
    private val activity: Activity,
    private val onSuccess: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            onSuccess()
        }
    }
}
