/*
 * Binds the help center toolbar's back icon and title from a view inflated elsewhere.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout help_center_toolbar. */
class ToolbarBinding(
    val root: View,
    val ivToolbarBack: ImageView,
    val tvToolbarTitle: TextView,
) {
    companion object {
        /**
         * Throws a NullPointerException naming the id if either child is missing.
         */
        @JvmStatic
        fun bind(view: View): ToolbarBinding =
            ToolbarBinding(view, view.requireChild(R.id.ivToolbarBack), view.requireChild(R.id.tvToolbarTitle))
    }
}
