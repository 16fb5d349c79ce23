package googlepay

import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod

/**
 * What the Google Pay component is created from once Google Pay is known to be available: the
 * screen hosting it, the method and the callback that receives the shopper's Google Pay payment.
 */
interface GooglePayParams {
    val host: Any
    val paymentMethod: PaymentMethod
    val callback: ComponentCallback<PaymentComponentState>
}
