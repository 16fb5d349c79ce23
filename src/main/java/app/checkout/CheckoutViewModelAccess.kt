package app.checkout

import app.checkout2.CheckoutViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlinx.coroutines.flow.StateFlow
import tracking.TrackingEvent
import tracking.TrackingParam

// The names under which this package's screens read the checkout view model
// (app.checkout2.CheckoutViewModel). Each one reads the view model's own state; nothing is stored
// twice.

/** The item being bought (the "item" entry of the saved state). */
fun CheckoutViewModel.currentItem(): BasicItem? = getItem()

/** The order created for this checkout, once there is one. */
fun CheckoutViewModel.currentOrderId(): String? = getOrderId()

/** The payment method the shopper picked (or that was picked for them). */
fun CheckoutViewModel.selectedPaymentMethods(): PaymentMethods? = selectedPaymentMethodFlow.value

/** The link shown under the checkout: the terms that apply to this item. */
fun CheckoutViewModel.displayText(): String? = getTermsUrl()

/** Every payment method offered for this item. */
val CheckoutViewModel.paymentOptions: StateFlow<List<PaymentMethods>> get() = paymentMethodFlow

/** True while a voucher covers the whole price, so no payment method is needed. */
val CheckoutViewModel.paymentFlag: StateFlow<Boolean> get() = isSavedCardFlow

/** True while the checkout loads prices or creates the order. */
val CheckoutViewModel.checkoutFlag: StateFlow<Boolean> get() = loadingState

/** The price specification that applies to the chosen quantity. */
val CheckoutViewModel.selectedPriceSpecification: StateFlow<PriceSpecification?> get() = errorState

/** The voucher amount available to the user. */
val CheckoutViewModel.price: StateFlow<Price?> get() = voucherPriceFlow

/** The state of a created order that could not be paid for (sold out, limit...), else null. */
val CheckoutViewModel.createOrderState: StateFlow<CreateOrderResponse.CreateOrderState?> get() = orderState

/** Tracks one event of the payment-options sheet. */
fun CheckoutViewModel.track(event: TrackingEvent, params: Map<TrackingParam, Any?>) =
    trackEventWithParams(event, params)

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

/** One value of the checkout as the payment screens read it: `.state` or `.flow`. */
class CheckoutValue<T>(val state: StateFlow<T>) {
    val flow: StateFlow<T> get() = state
}

/**
 * The checkout as the payment screens see it: the order created, the item, the price that applies
 * and the method chosen, all read from the checkout view model.
 */
class CheckoutOrderView(private val viewModel: CheckoutViewModel) {
    val orderId: String? get() = viewModel.getOrderId()
    val item: BasicItem? get() = viewModel.getItem()
    val priceSpecification: CheckoutValue<PriceSpecification?> get() = CheckoutValue(viewModel.selectedPriceSpecification)
    val errorFlow: CheckoutValue<PriceSpecification?> get() = priceSpecification
    val voucherSelectedFlow: CheckoutValue<Boolean> get() = CheckoutValue(viewModel.voucherSelectedFlow)
    val reauthorizationRequired: CheckoutValue<Boolean> get() = voucherSelectedFlow
    val paymentMethods: CheckoutValue<PaymentMethods?> get() = CheckoutValue(viewModel.selectedPaymentMethodStateHolder)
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
