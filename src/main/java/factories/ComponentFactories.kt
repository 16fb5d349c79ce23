/*
 * Builds the Adyen form component of one payment method and turns the form's submission into the
 * payload the backend authorizes. The base class holds the activity, the method, an optional
 * listener and an optional fragment, and it implements GooglePayParams from them. Each subclass
 * passes the same four arguments up unchanged. Only the card factory keeps an extra flag,
 * showZipcode, and only the Google Pay factory adds a method of its own. On a submit, the shared
 * callback builds an ADYEN_AUTH_PAYLOAD from the component state and hands it to the listener.
 */
package factories

import android.app.Activity
import androidx.fragment.app.Fragment
import auth.AuthorizationListener
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.PaymentComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import googlepay.GooglePayParams

/**
 * Builds the Adyen form component of one payment method for a payment screen. What the shopper
 * submits in the form becomes an [AuthorizationPayload] for [listener].
 */
abstract class ComponentFactory(
    val activity: Activity,
    override val paymentMethod: PaymentMethod,
    private val listener: AuthorizationListener?,
    val fragment: Fragment?,
) : GooglePayParams {
    /**
     * The fragment when one was passed, else the activity; GooglePayParams readers take this as
     * the screen hosting the component.
     */
    override val host: Any get() = fragment ?: activity

    /** Turns a submitted form into the payload the backend authorizes. */
    override val callback: ComponentCallback<PaymentComponentState> = object : ComponentCallback<PaymentComponentState> {
        // When the submitted state carries no payment method type, the type of the method this
        // factory was built for is sent instead.
        override fun onSubmit(state: PaymentComponentState) {
            // With a null listener the submission goes nowhere; customPayload is always null here,
            // while encryptedData and storePaymentCard come straight from the state.
            listener?.onAuthorization(
                AuthorizationPayload(
                    encryptedData = state.encryptedData,
                    paymentType = state.paymentMethodType ?: paymentMethod.type,
                    authorizationPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
                    customPayload = null,
                    storePaymentCard = state.storePaymentMethod,
                ),
            )
        }
    }

    /** The form component for [amount]. */
    fun create(amount: Amount): PaymentComponent = PaymentComponent(paymentMethod, callback)
}

/**
 * This and the four factories below add nothing to the base; which class a caller picks is the
 * only difference.
 */
class BcmcComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment)

class BlikComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment)

class CashAppPayComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment)

class IdealComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment)

class MbWayComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment)

/** The card form; [showZipcode] asks for the billing postal code too. */
class CardComponentFactory(
    activity: Activity,
    paymentMethod: PaymentMethod,
    val showZipcode: Boolean,
    listener: AuthorizationListener?,
    fragment: Fragment?,
) : ComponentFactory(activity, paymentMethod, listener, fragment)

/** Google Pay: only its configuration is built here; the component comes once it is available. */
class GooglePayComponentFactory(activity: Activity, paymentMethod: PaymentMethod, listener: AuthorizationListener?, fragment: Fragment?) :
    ComponentFactory(activity, paymentMethod, listener, fragment) {

    /**
     * Only builds the Google Pay configuration from the amount and the billing-address flag; it
     * creates no component.
     */
    fun buildConfiguration(amount: Amount, billingAddressRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration(amount, billingAddressRequired)
}
