/*
 * A no-argument callback bound to a checkout fragment and an order id, where index picks the
 * branch; every branch ends by calling proceedWithPayment with that order id.
 */
package app.checkout

import app.analytics.AnalyticsTracker
import app.common.ErrorEvent
import com.app.tgtg.model.remote.payment.response.BiometricsResponse

// Handles the outcome of the biometrics prompt, then opens the given order.
class BiometricsLambda(
    private val index: Int,
    private val fragment: CheckoutFragment,
    private val orderId: String
) : kotlin.jvm.functions.Function0<Unit> {

    override operator fun invoke()
    {
        when (index) {
            0 -> {
                // Index 0 clears the payment view model's state before proceeding.
                fragment.paymentViewModel().reset()
                fragment.proceedWithPayment(orderId)
            }
            else -> {
                val viewModel = fragment.paymentViewModel()
                val bioData: BiometricsResponse? = viewModel.biometricsResponse
                // A missing biometrics response posts an error event, but payment still proceeds
                // below.
                if (bioData == null) {
                    viewModel.getEvents().setValue(ErrorEvent(Exception("BioData is null")))
                } else {
                    // The saved payment method id is sent to analytics only when a response
                    // exists.
                    val savedPaymentMethodId = bioData.savedPaymentMethodIdentifier
                    AnalyticsTracker.trackPaymentMethod(savedPaymentMethodId!!)
                }
                fragment.proceedWithPayment(orderId)
            }
        }
    }

}
