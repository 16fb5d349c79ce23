package ui

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import runtime.ComposerApi
import runtime.ComposerImplementation

/** The state of a modal sheet: shown or hidden; skipPartiallyExpanded opens it fully. */
class SheetState(val skipPartiallyExpanded: Boolean) {
    var isVisible: Boolean = false
}

object UiHelpers {
    /** rememberModalBottomSheetState on the checkout's stand-in runtime. */
    @JvmStatic
    fun rememberSheetState(skipPartiallyExpanded: Boolean, composer: ComposerApi, changed: Int, mask: Int): SheetState {
        val impl = composer as ComposerImplementation
        val slot = impl.nextSlot()
        if (slot is SheetState) return slot
        return SheetState(skipPartiallyExpanded).also { impl.updateValue(it) }
    }

    /** What kind of item it is, as a label (surprise bag, parcel, donation...). */
    @JvmStatic
    fun itemLabel(context: Context?, item: BasicItem): String {
        context ?: return ""
        return when (item.itemType) {
            ItemType.MANUFACTURER -> context.getString(R.string.checkout_item_label_parcel)
            else -> context.getString(R.string.checkout_item_label_bag)
        }
    }
}
