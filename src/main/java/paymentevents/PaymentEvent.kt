package paymentevents

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The one family of payment events. The view models and the pollers of app.checkout2 emit them
 * (also under the names of package `payment`), and both payment observers read them (the new one
 * under the names of package `events`). The payload is [data] for the legacy observer; the other
 * getters are the names the new observer reads.
 */
abstract class PaymentEvent

// Events carrying an Adyen action

class BcmcEvent(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class ActionEvent(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class ActionEvent2(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class ActionEvent3(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class ActionEvent4(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class AwaitActionEvent(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class RedirectAction(val action: Action) : PaymentEvent() {
    val data: Action get() = action
}

class ThreeDS2ActionEvent(val action: Threeds2Action) : PaymentEvent() {
    val data: Threeds2Action get() = action
}

class QrCodeAction2(val action: QrCodeAction) : PaymentEvent() {
    val data: QrCodeAction get() = action
}

// Events carrying an Adyen payment method: the form to show

class CardEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

class BlikEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

class CashAppPayEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

class GooglePayEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

class IdealEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

/** The MB WAY form (MbWayComponentEvent in the new observer). */
class MbwayEvent(val paymentMethod: PaymentMethod) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
}

class CreditCardEvent(val paymentMethod: PaymentMethod, val cvcEnabled: Boolean) : PaymentEvent() {
    val data: PaymentMethod get() = paymentMethod
    val showZipcode: Boolean get() = cvcEnabled
}

class StoredMethodEvent(val showZipcode: Boolean, val storedPaymentMethod: StoredPaymentMethod) : PaymentEvent() {
    val data: StoredPaymentMethod get() = storedPaymentMethod
}

// Events carrying the app's payment method

class BiometricEvent(val paymentMethods: PaymentMethods) : PaymentEvent() {
    val data: PaymentMethods get() = paymentMethods
}

class CharityPaymentEvent(val paymentMethods: PaymentMethods) : PaymentEvent() {
    val data: PaymentMethods get() = paymentMethods
}

/** A Bancontact app (HPP) payment (MbwayEvent in the new observer). */
class PaymentMethodsEvent(val paymentMethods: PaymentMethods) : PaymentEvent() {
    val data: PaymentMethods get() = paymentMethods
}

class VoucherEvent(val paymentMethods: PaymentMethods) : PaymentEvent() {
    val data: PaymentMethods get() = paymentMethods
}

// Outcomes

class AbortEvent(val order: AbortState) : PaymentEvent() {
    val data: AbortState get() = order
    val state: AbortState get() = order
}

class ErrorEvent(val exception: Throwable) : PaymentEvent() {
    val data: Throwable get() = exception
    val error: Throwable get() = exception
}

/** The payment of the order went through (CompleteOrderEvent in the new observer). */
class PaymentAuthorizedAction(val data: String) : PaymentEvent() {
    val orderId: String get() = data
}

/** The payment failed (PaymentResultEvent in the new observer, its result is the reason). */
class PaymentFailedAction(val reason: String?) : PaymentEvent() {
    val data: String? get() = reason
    val result: String? get() = reason
}

/** Satispay needs the user's confirmation (PaymentInfoEvent in the new observer). */
class ReturnUrlEvent(val data: SatispayPayload) : PaymentEvent() {
    val info: SatispayPayload get() = data
}

/** The user left the payment page (CancelEvent in the new observer). */
object BackNavigationEvent : PaymentEvent()

/** Polling gave up (GenericErrorEvent in the new observer). */
object PaymentTimeoutEvent : PaymentEvent()

/** The stored card needs to be entered again (StoredPaymentEvent in the new observer). */
object ReauthorizationRequiredAction : PaymentEvent()

object SatispayEvent : PaymentEvent()
