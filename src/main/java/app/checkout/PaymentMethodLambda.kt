/*
 * A no-argument callback whose index selects one deferred checkout action and returns its result.
 * Index 0 builds a PaymentMethodHandler from the fragment's activity and the fragment. Indices 1,
 * 3 and 4, and any other value, set the fragment's paymentType label and pass paymentArgs to the
 * matching method on fragment.paymentMethodHandler. Index 2 navigates instead.
 */
package app.checkout

import app.navigation.NavDestination
import app.navigation.NavigationBuilder
import app.payment.PaymentMethodHandler

// Deferred checkout actions; index picks which one runs.
class PaymentMethodLambda(
    private val index: Int,
    private val fragment: CheckoutFragment
) : kotlin.jvm.functions.Function0<Any?> {

    override operator fun invoke(): Any?
    {
        return when (index) {
            0 -> PaymentMethodHandler(fragment.requireActivity(), fragment)
            1 -> {
                fragment.paymentType = "Await"
                return fragment.paymentMethodHandler.handleAwait(fragment.paymentArgs)
            }
            2 -> {
                val builder = NavigationBuilder(fragment.requireActivity())
                // Index 2 opens the discover destination with the back stack cleared and returns
                // Unit.
                builder.destination = NavDestination.DISCOVER
                builder.clearBackStack = true
                builder.navigate()
                Unit
            }
            3 -> {
                fragment.paymentType = "QRcode"
                return fragment.paymentMethodHandler.handleQrCode(fragment.paymentArgs)
            }
            4 -> {
                fragment.paymentType = "Redirect"
                return fragment.paymentMethodHandler.handleRedirect(fragment.paymentArgs)
            }
            else -> {
                // Any index not listed above takes this 3DS2 path.
                fragment.paymentType = "3DS2"
                return fragment.paymentMethodHandler.handleThreeDs2(fragment.paymentArgs)
            }
        }
    }
}
