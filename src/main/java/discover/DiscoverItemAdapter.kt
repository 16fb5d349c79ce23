package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.discover.ActionDispatcher
import app.items.discover.ItemCardAdapter
import app.items.discover.ItemCardViewHolder
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** Told when the heart of an item in a discover list is clicked. */
interface FavoriteCallbacks {
    fun onFavoriteClicked(item: BasicItem)
}

/** One row of a discover list. */
open class ItemRow

/** A row that shows an item card whose heart can be clicked. */
class ItemRowFavorite(val item: BasicItem) : ItemRow()

/** The holder of a discover row; an item row's card is bound through [card]. */
class ItemRowHolder(itemView: View, val adapter: DiscoverItemAdapter) : RecyclerView.ViewHolder(itemView) {
    var row: ItemRow? = null

    /** The card views of the row. */
    val cardHolder: ItemCardViewHolder = ItemCardViewHolder(itemView)

    /** The card bound into [cardHolder], while one is. */
    var card: ItemCardAdapter? = null
}

/** The rows of a discover bucket, each an item card. */
class DiscoverItemAdapter(private val rows: List<ItemRow>) : RecyclerView.Adapter<ItemRowHolder>() {
    var favoriteCallbacks: FavoriteCallbacks? = null

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRowHolder =
        ItemRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false), this)

    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        val row = rows[position]
        holder.row = row
        holder.card?.onViewRecycled(holder.cardHolder)
        if (row is ItemRowFavorite) {
            val card = ItemCardAdapter(row.item) { ActionDispatcher(holder, 12).invoke() }
            holder.card = card
            card.onBindViewHolder(holder.cardHolder, mutableListOf())
        }
    }

    override fun onViewRecycled(holder: ItemRowHolder) {
        holder.card?.onViewRecycled(holder.cardHolder)
        holder.card = null
    }
}
