/*
 * Shows the payment-options sheet. It marks sheetState visible, then emits a column holding a
 * title, one button per payment method and a close button; activityState and changed are not read
 * here.
 */
package paymentsheet

import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import main.ActivityState
import runtime.ComposerApi
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiNode
import ui.SheetState

/**
 * The payment-options sheet: saved cards first, then the other methods; picking one calls
 * [onSelect], the close button [onClose]. Emitted on the checkout's stand-in UI runtime.
 */
object PaymentSheets {
    @JvmStatic
    fun show(
        sheetState: SheetState,
        savedPayments: List<*>,
        otherPayments: List<*>,
        onSelect: (PaymentMethods) -> Unit,
        onClose: () -> Unit,
        activityState: ActivityState?,
        composer: ComposerApi,
        changed: Int,
    ) {
        // This is set before anything is emitted, and nothing here sets it back to false.
        sheetState.isVisible = true
        val ui = composer.ui
        val context = ui.context
        val column = UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.COLUMN, null) }
        ui.within(column) {
            ui.emit(UiNode(NodeKind.TEXT).also { it.text = context.getString(R.string.checkout_payment_options_title) })
            (savedPayments + otherPayments).forEach { option ->
                val method = option as PaymentMethods
                // Saved entries come first, then the others, one button each. Each entry is cast
                // to PaymentMethods, so any other element type throws ClassCastException.
                ui.emit(
                    UiNode(NodeKind.BUTTON).also {
                        // The label falls back from the display name to the payment type's name,
                        // then to an empty string when both are null.
                        it.text = method.displayName ?: method.paymentType?.name ?: ""
                        it.onClick = { onSelect(method) }
                    },
                )
            }
            ui.emit(
                UiNode(NodeKind.BUTTON).also {
                    it.text = context.getString(R.string.checkout_close)
                    it.onClick = onClose
                },
            )
        }
    }

    /** ComposablesKt.invalidApplier: a node was created under a foreign applier. */
    @JvmStatic
    fun invalidApplier() {
        throw IllegalStateException("Invalid applier")
    }
}
