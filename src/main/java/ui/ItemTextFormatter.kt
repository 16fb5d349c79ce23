package ui

import android.content.Context
import android.view.View
import clicks.ClickListenerWrapper
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** Texts shown for an item, and the item screen's click helper. */
object ItemTextFormatter {
    /** The action button's text when [item] cannot be bought (sold out). */
    @JvmStatic
    fun unavailableButtonText(context: Context, item: BasicItem): CharSequence =
        context.getString(R.string.item_sold_out)

    /** Runs [onClick] on a click of [view], ignoring a second click that follows too closely. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, onClick: () -> Unit) {
        view.setOnClickListener(ClickListenerWrapper { onClick() })
    }
}
