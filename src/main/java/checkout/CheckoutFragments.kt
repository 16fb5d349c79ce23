package checkout

import androidx.fragment.app.DialogFragment
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The checkout sheets of the SeltaRia item screen: the same three factories as the item screen's
 * (checkout, payment options, Adyen checkout), new or legacy. The second argument fills the
 * sheets' cart slot.
 */
object CheckoutFragments {
    @JvmStatic
    fun newCheckoutSheet(item: BasicItem, storeName: String?, returnUrl: String, adyenFlag: Boolean): DialogFragment =
        CheckoutSheet.newCheckoutInstance(item, storeName, returnUrl, adyenFlag)

    @JvmStatic
    fun newLegacyCheckoutSheet(item: BasicItem, storeName: String?, returnUrl: String, adyenFlag: Boolean): DialogFragment =
        CheckoutSheet.newCheckoutInstance(item, storeName, returnUrl, adyenFlag)

    @JvmStatic
    fun newItemCheckoutSheet(item: BasicItem, storeName: String?): DialogFragment =
        CheckoutSheet.newPaymentOptionsInstance(item, storeName)

    @JvmStatic
    fun newLegacyItemCheckoutSheet(item: BasicItem, storeName: String?, returnUrl: String): DialogFragment =
        CheckoutSheet.newPaymentOptionsInstance(item, storeName, returnUrl)

    @JvmStatic
    fun newPaymentCheckoutSheet(item: BasicItem, storeName: String?, returnUrl: String): DialogFragment =
        CheckoutSheet.newAdyenCheckoutInstance(item, storeName, returnUrl)

    @JvmStatic
    fun newLegacyPaymentCheckoutSheet(item: BasicItem, storeName: String?, returnUrl: String): DialogFragment =
        CheckoutSheet.newAdyenCheckoutInstance(item, storeName, returnUrl)
}
