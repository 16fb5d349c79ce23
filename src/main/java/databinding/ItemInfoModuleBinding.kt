/*
 * Binds a merge layout whose children become direct children of a host view group, so the
 * binding's root is that host rather than a view of its own. inflate adds the children, then bind
 * looks them up in the host by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R

/** Views of the merge layout item_info_module, inflated into [root]. */
class ItemInfoModuleBinding(
    val root: ViewGroup,
    val itemName: TextView,
    val itemStoreName: TextView,
    val itemPickup: TextView,
    val itemPrice: TextView,
    val itemDiscountLabel: TextView,
    val itemDescription: TextView,
    val moreInfoButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemInfoModuleBinding {
            // A merge layout can only be inflated with a parent and attached to it; this
            // two-argument call attaches, so the children land in parent and bind(parent) can find
            // them.
            inflater.inflate(R.layout.item_info_module, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(parent: ViewGroup): ItemInfoModuleBinding =
            ItemInfoModuleBinding(
                parent,
                parent.requireChild(R.id.itemName),
                parent.requireChild(R.id.itemStoreName),
                parent.requireChild(R.id.itemPickup),
                parent.requireChild(R.id.itemPrice),
                parent.requireChild(R.id.itemDiscountLabel),
                parent.requireChild(R.id.itemDescription),
                parent.requireChild(R.id.moreInfoButton),
            )
    }
}
