package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderType

/** The bag sheet of the order screen, called with its composer and changed flags. */
object PaymentRequestFactory {
    /** The key under which [show] keeps its recomposition group. */
    private const val SHOW_GROUP_KEY = 0x5b0a9f

    /**
     * Shows the sheet of bag [bagId] while [visible]; [onDismiss] hides it. Registers itself to run
     * again on recomposition.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(bagId: Long, orderType: OrderType, visible: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(SHOW_GROUP_KEY)
        val sheet: @Composable () -> Unit = {
            if (visible) {
                Column {
                    Text(stringResource(R.string.sbo_bag_sheet))
                    Button(onClick = onDismiss) { Text(stringResource(R.string.sbo_bag_sheet_close)) }
                }
            }
        }
        (sheet as (Composer, Int) -> Unit).invoke(restart, 0)
        restart.endRestartGroup()?.updateScope { nextComposer, _ ->
            show(bagId, orderType, visible, onDismiss, nextComposer, changed or 1)
        }
    }
}
