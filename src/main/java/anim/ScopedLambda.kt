/*
 * Applies a method picked in the payment-options sheet: the checkout view model takes the choice
 * in a coroutine on its own scope, and the sheet's visibility state is set to false.
 */
package anim

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutSheet
import app.checkout2.paymentMethodSelectedContinuation
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A method was picked in the payment-options sheet: it becomes the selected one, the sheet closes. */
class ScopedLambda(
    private val scope: CoroutineScope,
    private val sheet: CheckoutSheet,
    private val sheetState: Any?,
    private val visible: MutableState<*>,
    private val index: Int,
) : (PaymentMethods) -> Unit {
    override fun invoke(method: PaymentMethods) {
        val viewModel = sheet.checkoutViewModel()
        viewModel.viewModelScope.launch { paymentMethodSelectedContinuation(viewModel, method) }
        // The star-projected state needs this cast to take false, which hides the options sheet at
        // the next recomposition.
        @Suppress("UNCHECKED_CAST")
        (visible as MutableState<Any?>).value = false
    }
}
