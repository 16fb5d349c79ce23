package app.checkout

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The checkout sheet's callbacks and effects for its destination bodies.

/** Back from the checkout: the previous sheet destination, or the sheet closes when there is none. */
class SheetCallback(private val sheet: CheckoutSheet, private val index: Int) : () -> Unit {
    override fun invoke() {
        val navController = sheet.navController
        if (navController == null || !navController.popBackStack()) {
            sheet.dismiss()
        }
    }
}

/** A link of the checkout (the terms) was clicked: it opens in the browser. */
class SheetHandler(private val sheet: CheckoutSheet, private val index: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        sheet.onLinkClicked(url)
    }
}

/** Closes the payment-options sheet. */
class SheetCloseLambda(
    private val scope: CoroutineScope,
    private val sheetState: Any?,
    private val visible: MutableState<*>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (visible as MutableState<Any?>).value = false
    }
}

/** The popup's dismiss action ([TimeoutAction] variant 0). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun PopupDismissLambda(flag: MutableState<*>, timeSource: MutableLongState): () -> Unit =
    TimeoutAction(flag as MutableState<Boolean>, timeSource)

/** The popup's show action ([TimeoutAction] with [variant]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun PopupDismissLambda(timeSource: MutableLongState, flag: MutableState<*>, variant: Int): () -> Unit =
    TimeoutAction(timeSource, flag as MutableState<Boolean>, variant)

/** The effect run when the payment options come: picks the default method (Google Pay check). */
@Suppress("FunctionName")
fun PaymentOptionsEffect(
    sheet: CheckoutSheet,
    paymentMethodsState: State<List<PaymentMethods>>,
    priceState: State<PriceSpecification?>,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    if (paymentMethodsState.value.isNotEmpty()) checkGooglePayAvailability(sheet, paymentMethodsState, priceState)
}

/** Which delivery label a store's delivery method gets (1 home, 2 pickup point, 3 parcel). */
object DeliveryMethodMappings {
    fun indexOf(deliveryMethod: String): Int = when (deliveryMethod.uppercase()) {
        "HOME_DELIVERY", "DELIVERY" -> 1
        "PICKUP_POINT", "PARCEL_SHOP" -> 2
        else -> 3
    }
}
