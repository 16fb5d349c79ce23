package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.checkout.SheetAction
import app.checkout.CheckoutSheet

/**
 * The checkout's pay button: without a payment method (and no voucher covering the price) it
 * opens the payment-options sheet, otherwise it reserves the order (sheet action 2).
 */
class StateLambda(
    private val optionsVisible: MutableState<*>,
    private val sheet: CheckoutSheet,
    private val selectedPaymentMethod: State<*>,
    private val voucherCoversPrice: State<*>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (selectedPaymentMethod.value == null && voucherCoversPrice.value != true) {
            @Suppress("UNCHECKED_CAST")
            (optionsVisible as MutableState<Any?>).value = true
        } else if (!sheet.isProcessing) {
            SheetAction(sheet, 2).invoke()
        }
    }
}
