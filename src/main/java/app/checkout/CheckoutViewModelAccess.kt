package app.checkout

import app.checkout2.CheckoutViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlinx.coroutines.flow.StateFlow

// What this package's screens add to the checkout view model (app.checkout2.CheckoutViewModel):
// the Google Pay answer, the order view the payment screens read, and the remote configuration.
// Each one reads the view model's own state; nothing is stored twice.

/** True once the Google Pay availability answer chose the default payment method. */
var CheckoutViewModel.availabilityHandled: Boolean
    get() = state.get<Boolean>("availabilityHandled") ?: false
    set(value) {
        state["availabilityHandled"] = value
    }

/** Google Pay answered: the default payment method is chosen once, with that answer. */
@Suppress("UNCHECKED_CAST")
fun CheckoutViewModel.onPaymentAvailability(
    isAvailable: Boolean,
    paymentMethod: PaymentMethods?,
    paymentMethods: List<*>?,
) {
    availabilityHandled = true
    selectPaymentMethods(isAvailable, paymentMethod, (paymentMethods ?: emptyList<PaymentMethods>()) as List<PaymentMethods>)
}

/** One value of the checkout as the payment screens read it (`.state`). */
class CheckoutValue<T>(val state: StateFlow<T>)

/**
 * The checkout as the payment screens see it: the order created, the item, the price that applies
 * and the method chosen, all read from the checkout view model.
 */
class CheckoutOrderView(private val viewModel: CheckoutViewModel) {
    val orderId: String? get() = viewModel.getOrderId()
    val item: BasicItem? get() = viewModel.getItem()
    val priceSpecification: CheckoutValue<PriceSpecification?> get() = CheckoutValue(viewModel.selectedPriceSpecification)
    val voucherSelectedFlow: CheckoutValue<Boolean> get() = CheckoutValue(viewModel.voucherSelectedFlow)
    val paymentMethods: CheckoutValue<PaymentMethods?> get() = CheckoutValue(viewModel.selectedPaymentMethod)
}

/** The remote configuration the checkout reads (bank fee note, card-issue warning). */
val CheckoutViewModel.configRepository: repository.ConfigRepository
    get() = synchronized(checkoutConfigs) { checkoutConfigs[this] } ?: defaultConfig

/** Gives the checkout the app's remote configuration (the sheet does, when it opens). */
fun CheckoutViewModel.useConfig(config: repository.ConfigRepository) {
    synchronized(checkoutConfigs) { checkoutConfigs[this] = config }
}

private val checkoutConfigs = java.util.WeakHashMap<CheckoutViewModel, repository.ConfigRepository>()
private val defaultConfig = repository.ConfigRepository()
