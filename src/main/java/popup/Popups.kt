package popup

import androidx.compose.runtime.MutableState
import com.app.tgtg.R
import measure.Coordinates
import runtime.ComposerApi
import standin.ui.NodeKind
import standin.ui.UiNode

/** The checkout's info popup (price details), shown at its anchor; tapping it dismisses it. */
object Popups {
    @JvmStatic
    fun show(visible: MutableState<Any?>, anchor: Coordinates, onDismiss: () -> Unit, composer: ComposerApi, changed: Int) {
        val ui = composer.ui
        ui.emit(
            UiNode(NodeKind.BUTTON).also {
                it.text = ui.context.getString(R.string.checkout_price_info)
                it.onClick = onDismiss
            },
        )
    }
}
