package favorites

import android.view.View
import app.items.discover.ItemCardAdapter
import app.items.discover.ItemCardViewHolder

/**
 * The favourite callbacks of an item card: kind 28 is the heart's click, which asks the card's
 * owner to change the favourite ([ItemCardAdapter.changeFavorite]); kind 29 is told the item's new
 * favourite state and shows it on the holder's heart.
 */
class ItemFavoriteListener(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            28 -> {
                val adapter = target as ItemCardAdapter
                adapter.item?.let { adapter.changeFavorite(it) }
            }
            else -> {
                val holder = target as ItemCardViewHolder
                val isFavorite = value as Boolean
                holder.favoriteIcon.setState(isFavorite = isFavorite, animate = true, isRemove = !isFavorite)
            }
        }
    }

    /** The click form of kind 28. */
    fun onClick(view: View) = invoke(view)
}
