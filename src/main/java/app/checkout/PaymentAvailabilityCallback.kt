/*
 * Receives Adyen's component availability result and sends it to one of several fragment owners.
 * Mode 0 hands it to the checkout sheet's view model. Mode 1 and every unmatched mode store the
 * method as selected only when it is available, then always complete a ResultCallback. Modes 2 and
 * 3 create the Google Pay component and open its screen when it is available, or show a
 * not-available dialog otherwise. owner, argument and extra are untyped, and each mode casts them
 * to its own expected types.
 */
package app.checkout

import android.widget.Toast
import androidx.fragment.app.Fragment
import callback.ResultCallback
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import dialogs.DialogBuilder
import googlepay.GooglePayParams
import logging.Logger

class PaymentAvailabilityCallback(
    val owner: Fragment,
    val argument: Any?,
    val extra: Any?,
    val mode: Int,
) : ComponentAvailableCallback {
    /**
     * Notify the availability result of [PaymentMethod].
     *
     * @param isAvailable Boolean
     * @param paymentMethod [PaymentMethod].
     */
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod) {
        // mode selects which screen receives the result
        when (mode) {
            0 -> {
                val sheet = owner as CheckoutSheet
                // The result is dropped once the view model reports availabilityHandled, so only
                // results before then reach onPaymentAvailability.
                if (!sheet.checkoutViewModel().availabilityHandled) {
                    sheet.checkoutViewModel().onPaymentAvailability(
                        isAvailable,
                        argument as PaymentMethods?,
                        extra as List<*>?,
                    )
                }
            }
            // extra must be a ResultCallback, and complete is called whether or not the method is
            // available.
            1 -> {
                if (isAvailable) {
                    val fragment = owner as PaymentSelectionFragment
                    fragment.paymentViewModel().selectedPaymentMethod = argument as PaymentMethods?
                }
                (extra as ResultCallback).complete(isAvailable)
            }
            2 -> {
                if (isAvailable) {
                    // Any exception in this block, including a failed cast of owner, argument or
                    // extra, is logged and turned into a generic error toast.
                    try {
                        val fragment = owner as CheckoutFragment
                        val params = argument as GooglePayParams
                        val googlePayConfiguration = extra as GooglePayConfiguration
                        // The new component is stored on the fragment first and then read back, so
                        // a null from the provider skips starting the Google Pay screen.
                        fragment.googlePayComponent = GooglePayComponent.PROVIDER.get(
                            params.host,
                            params.paymentMethod,
                            googlePayConfiguration,
                            params.callback,
                        )
                        val component = (owner as CheckoutFragment).googlePayComponent
                        if (component != null) {
                            val activity = (owner as CheckoutFragment).requireActivity()
                            component.startGooglePayScreen(activity, 1245)
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                        val fragment = owner as CheckoutFragment
                        // The toast appears only while the fragment still has a context, because
                        // requireContext throws once the fragment is detached.
                        if (fragment.context != null) {
                            Toast.makeText(fragment.requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // An unavailable method gets a dialog with the not-available title and message
                    // instead of a toast.
                    val dialog = DialogBuilder()
                    dialog.setTitle(R.string.payment_not_available_title)
                    dialog.setMessage(R.string.payment_not_available_message)
                    val fragment = owner as CheckoutFragment
                    fragment.showDialog(dialog)
                }
            }
            // Behaves exactly like mode 2, but with PaymentFragment as the owner and the holder of
            // the component.
            3 -> {
                if (isAvailable) {
                    try {
                        val fragment = owner as PaymentFragment
                        val params = argument as GooglePayParams
                        val googlePayConfiguration = extra as GooglePayConfiguration
                        fragment.googlePayComponent = GooglePayComponent.PROVIDER.get(
                            params.host,
                            params.paymentMethod,
                            googlePayConfiguration,
                            params.callback,
                        )
                        val component = (owner as PaymentFragment).googlePayComponent
                        if (component != null) {
                            val activity = (owner as PaymentFragment).requireActivity()
                            component.startGooglePayScreen(activity, 1245)
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                        val fragment = owner as PaymentFragment
                        if (fragment.context != null) {
                            Toast.makeText(fragment.requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    val dialog = DialogBuilder()
                    dialog.setTitle(R.string.payment_not_available_title)
                    dialog.setMessage(R.string.payment_not_available_message)
                    val fragment = owner as PaymentFragment
                    fragment.showDialog(dialog)
                }
            }
            else -> {
                // Same flow as mode 1, but the owner is dialogs.PaymentFragment, a different class
                // from the PaymentFragment used in mode 3.
                if (isAvailable) {
                    val fragment = owner as dialogs.PaymentFragment
                    fragment.paymentViewModel().selectedPaymentMethod = argument as PaymentMethods?
                }
                (extra as ResultCallback).complete(isAvailable)
            }
        }
    }
}
