/*
 * Binds flash_sales_favorites_list; inflate passes the inflated root to bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** Views of layout flash_sales_favorites_list. */
class FlashSalesFavoritesListBinding(
    val root: FrameLayout,
    val backButton: View,
    val list: View,
) {
    companion object {
        /**
         * By default there is no parent and no attach, so the caller adds the root itself.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FlashSalesFavoritesListBinding =
            bind(inflater.inflate(R.layout.flash_sales_favorites_list, parent, attachToParent))

        /**
         * The root is cast to FrameLayout, so a different root type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FlashSalesFavoritesListBinding =
            FlashSalesFavoritesListBinding(view as FrameLayout, view.requireChild(R.id.backButton), view.requireChild(R.id.list))
    }
}
