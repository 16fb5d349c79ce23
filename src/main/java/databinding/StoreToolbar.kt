/*
 * Binds the store toolbar from an existing view, such as an included layout's root, finding the
 * back view and the title text under it; only bind can create it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Binding of layout store_toolbar. */
class StoreToolbar private constructor(
    private val rootView: View,
    @JvmField val ivToolbarBack: View,
    @JvmField val tvToolbarTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): StoreToolbar =
            StoreToolbar(view, view.requireChild(R.id.iv_toolbar_back), view.requireChild(R.id.tv_toolbar_title))
    }
}
