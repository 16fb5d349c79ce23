/*
 * Decides whether Google Pay can be offered at checkout. It finds an Adyen Google Pay method in
 * the current list, builds a Google Pay configuration for the order total, and asks the Adyen
 * component to check availability; PaymentAvailabilityCallback handles the answer. If there is no
 * such method, or the device is at or below Android 5.1, it selects payment methods directly
 * through the view model with false and null.
 */
package app.checkout

import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.State
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import org.json.JSONObject
import payment.GooglePayComponentFactory

fun checkGooglePayAvailability(host: CheckoutSheet, paymentMethodsState: State<List<PaymentMethods>>, priceState: State<PriceSpecification?>) {
    val paymentMethods = paymentMethodsState.value
    val price = priceState.value
    val payment = paymentMethods.firstOrNull {
        (it.paymentType == PaymentType.GOOGLEPAY) && (it.providerType == ProviderType.ADYEN_PAYMENT_METHOD)
    }
    val paymentMethod = payment?.let {
        // The matching method must carry an Adyen payload; a null payload throws here.
        PaymentMethod.SERIALIZER
            .deserialize(JSONObject(it.adyenPayload!!))
    }
    if (paymentMethod != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        val amount = Amount().apply {
            currency = price?.total?.currency
            value = price?.total?.minorUnits ?: 0L
        }
        // A missing currency or a zero total shows a toast and returns. Neither the availability
        // check nor the fallback selection runs in that case.
        if (amount.currency.isNullOrEmpty() || amount.value == 0L) {
            Toast.makeText(host.requireContext(), 2132017906, Toast.LENGTH_SHORT).show()
            return
        }
        val googlePayConfiguration = GooglePayComponentFactory(
            host.requireActivity(),
            paymentMethod,
            null,
            null
        ).buildConfiguration(amount, true)
        GooglePayComponent.PROVIDER.isAvailable(
            host.requireActivity().application,
            paymentMethod,
            googlePayConfiguration,
            PaymentAvailabilityCallback(host, payment, paymentMethods, 0)
        )
    } else {
        host.checkoutViewModel().selectPaymentMethods(false, null, paymentMethods)
    }
}
