package dialogs

import androidx.fragment.app.DialogFragment
import app.checkout.CheckoutFragment
import app.checkout.CheckoutSheet
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The checkout and payment dialogs of a donation (the legacy payment flow). */
object PaymentDialogs {
    /** Checkout paid through Adyen (cards, Google Pay...). */
    @JvmStatic
    fun adyenCheckout(item: BasicItem, price: String?, returnUrl: String, isSplitPaymentAllowed: Boolean): DialogFragment =
        donationCheckout(item, price, returnUrl, PaymentProvider.ADYEN).apply {
            requireArguments().putBoolean("isSplitPaymentAllowed", isSplitPaymentAllowed)
        }

    /** Checkout paid through a redirect to the provider's page. */
    @JvmStatic
    fun redirectCheckout(item: BasicItem, price: String?, returnUrl: String): DialogFragment =
        donationCheckout(item, price, returnUrl, PaymentProvider.ADYEN).apply {
            requireArguments().putBoolean("redirect", true)
        }

    /** Checkout paid in the Satispay app. */
    @JvmStatic
    fun satispayCheckout(item: BasicItem, price: String?, returnUrl: String): DialogFragment =
        donationCheckout(item, price, returnUrl, PaymentProvider.SATISPAY)

    /** Reopens a donation payment in progress (see paymentstore.getPaymentParams). */
    @JvmStatic
    fun legacyPayment(item: BasicItem, returnUrl: String?, paymentMethod: PaymentMethods?, paymentId: String?, hasBeenRedirected: Boolean): CheckoutFragment =
        CheckoutFragment.newInstance(paymentMethod, returnUrl, true, item.information.itemId, hasBeenRedirected).apply {
            requireArguments().putString("paymentId", paymentId)
        }

    private fun donationCheckout(item: BasicItem, price: String?, returnUrl: String, provider: PaymentProvider): CheckoutSheet =
        CheckoutSheet.newInstance(item, "donation", returnUrl, "donation").apply {
            requireArguments().putString("price", price)
            requireArguments().putString("paymentProvider", provider.name)
        }
}
