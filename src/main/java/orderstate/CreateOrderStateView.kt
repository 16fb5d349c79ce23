/*
 * Renders an order-creation failure on the composer's UI runtime. The state picks a message
 * string, and then a column holding that text and a close button is emitted, in that order.
 */
package orderstate

import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import runtime.ComposerApi
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiNode

/** Why an order could not be created (sold out, limit...), with a button that closes the sheet. */
object CreateOrderStateView {
    @JvmStatic
    fun render(state: CreateOrderResponse.CreateOrderState?, onClose: () -> Any?, composer: ComposerApi, changed: Int) {
        val ui = composer.ui
        val context = ui.context
        // Both stock states share one message. A null state, or any state not listed here, falls
        // through to the generic error.
        val message = when (state) {
            CreateOrderResponse.CreateOrderState.SOLD_OUT,
            CreateOrderResponse.CreateOrderState.INSUFFICIENT_STOCK -> R.string.checkout_error_sold_out
            CreateOrderResponse.CreateOrderState.ORDER_LIMIT_EXCEEDED -> R.string.checkout_error_order_limit
            CreateOrderResponse.CreateOrderState.SALE_CLOSED -> R.string.checkout_error_sale_closed
            CreateOrderResponse.CreateOrderState.USER_BLOCKED -> R.string.checkout_error_user_blocked
            else -> R.string.generic_error
        }
        val column = UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.COLUMN, null) }
        // Emitting inside the column puts the text above the button.
        ui.within(column) {
            ui.emit(UiNode(NodeKind.TEXT).also { it.text = context.getString(message) })
            ui.emit(
                UiNode(NodeKind.BUTTON).also {
                    it.text = context.getString(R.string.checkout_close)
                    // Wraps onClose, so its return value is dropped and the click only triggers
                    // it.
                    it.onClick = { onClose() }
                },
            )
        }
    }
}
