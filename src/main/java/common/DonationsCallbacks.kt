package common

import com.app.tgtg.model.remote.item.response.BasicItem

/** The checkout sheets the SeltaRia item screen can open. */
interface DonationsCallbacks {
    fun showCheckout(item: BasicItem, storeName: String?, adyenFlag: Boolean)

    fun showItemCheckout(item: BasicItem, storeName: String?)

    fun showPaymentCheckout(item: BasicItem, storeName: String?)
}
