package callbacks

import com.app.tgtg.model.remote.item.response.BasicItem

/** The checkout dialogs a donation can open on its host screen. */
interface DonationsCallbacks {
    fun showAdyenCheckout(item: BasicItem, price: String?, isSplitPaymentAllowed: Boolean)

    fun showRedirectCheckout(item: BasicItem, price: String?)

    fun showSatispayCheckout(item: BasicItem, price: String?)
}
