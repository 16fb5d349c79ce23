/*
 * Binds one favourites row: inflate creates the row layout under the given parent, and bind casts
 * its root and fetches the store name, item name and remove button by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout favorites_list_item (one row of the favourites list). */
class FavoritesListItemBinding(
    val root: LinearLayout,
    val favoriteStoreName: TextView,
    val favoriteItemName: TextView,
    val favoriteRemove: ImageButton,
) {
    companion object {
        /**
         * With attachToParent false the parent only supplies layout parameters; when it is true
         * LayoutInflater returns the parent, so bind would cast the parent rather than the row.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FavoritesListItemBinding =
            bind(inflater.inflate(R.layout.favorites_list_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FavoritesListItemBinding =
            FavoritesListItemBinding(
                view as LinearLayout,
                view.requireChild(R.id.favoriteStoreName),
                view.requireChild(R.id.favoriteItemName),
                view.requireChild(R.id.favoriteRemove),
            )
    }
}
