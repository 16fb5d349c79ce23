/*
 * Shows favourite items in a diffing list, one row each with the store name and the item name. The
 * owner sets the two callbacks after construction; while one is null, taps on its view do nothing.
 * Rows are matched by item id, and a row is rebound only when its availability or display name
 * changed.
 */
package favoritelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.FavoritesListItemBinding

/** The favourite items: store and item name per row, a tap opens the item, the icon removes it. */
class FavoritesAdapter : ListAdapter<BasicItem, FavoritesAdapter.ViewHolder>(DIFF) {
    var onItemClick: ((BasicItem) -> Unit)? = null
    var onRemoveClick: ((BasicItem) -> Unit)? = null

    class ViewHolder(val binding: FavoritesListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FavoritesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Both listeners are set again on every bind with the row's current item, so a recycled holder
     * reports the item it now shows, not an earlier one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Prefers the store name with its branch and falls back to the plain store name when that
         * is null.
         */
        holder.binding.favoriteStoreName.text = item.store.storeNameAndBranch ?: item.store.storeName
        holder.binding.favoriteItemName.text = item.displayName ?: item.information.name
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
        holder.binding.favoriteRemove.setOnClickListener { onRemoveClick?.invoke(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BasicItem>() {
            override fun areItemsTheSame(oldItem: BasicItem, newItem: BasicItem) =
                oldItem.information.itemId == newItem.information.itemId

            // Only the id, available count and display name are compared, so a change to the store
            // name alone leaves the row's old text on screen.
            override fun areContentsTheSame(oldItem: BasicItem, newItem: BasicItem) =
                oldItem.information.itemId == newItem.information.itemId &&
                    oldItem.itemsAvailable == newItem.itemsAvailable &&
                    oldItem.displayName == newItem.displayName
        }
    }
}
