/*
 * Invoking it shows the sheet by setting its visibility state to true.
 */
package base

import androidx.compose.runtime.MutableState
import app.checkout.CheckoutSheet

/** Opens the checkout's payment-options sheet. */
class IndexedLambda(
    private val index: Int,
    private val visible: MutableState<*>,
    private val sheet: CheckoutSheet,
) : () -> Unit {
    override fun invoke() {
        // The state is held as MutableState<*>, so it is cast before the write.
        @Suppress("UNCHECKED_CAST")
        (visible as MutableState<Any?>).value = true
    }
}
