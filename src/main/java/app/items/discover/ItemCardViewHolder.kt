/*
 * Holds the views of one item card, each looked up once when the holder is built, plus a
 * main-thread coroutine scope and its current countdown job. The countdown callback writes the
 * time left into timeLabel through this holder. The scope uses Dispatchers.Main, so view updates
 * stay on the UI thread. Its SupervisorJob keeps one failed countdown from cancelling the scope.
 */
package app.items.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The view holder of an item card (layout item_card). */
class ItemCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs in the constructor, so a layout without one of these ids fails when the
     * holder is created rather than at bind time.
     */
    val cardLayout: View = itemView.requireViewById(R.id.item_card_layout)
    val cardBackground: View = itemView.requireViewById(R.id.item_card_background)
    val overlay: View = itemView.requireViewById(R.id.item_card_overlay)
    val coverImage: ImageView = itemView.requireViewById(R.id.item_card_cover)
    val logoImage: ImageView = itemView.requireViewById(R.id.item_card_logo)
    val favoriteIcon: FavoriteIconView = itemView.requireViewById(R.id.item_card_favorite)
    val storeNameText: TextView = itemView.requireViewById(R.id.item_card_store_name)
    val titleText: TextView = itemView.requireViewById(R.id.item_card_title)
    val distanceText: TextView = itemView.requireViewById(R.id.item_card_distance)
    val priceLabel: TextView = itemView.requireViewById(R.id.item_card_price_label)
    val priceText: TextView = itemView.requireViewById(R.id.item_card_price)
    /**
     * The countdown writes HH:MM:SS here, wrapped in item_card_time_left; 3,725,000 ms gives 3725
     * s and "01:02:05".
     */
    val timeLabel: TextView = itemView.requireViewById(R.id.item_card_time_label)
    val buyButton: TextView = itemView.requireViewById(R.id.item_card_buy)
    val shareButton: View = itemView.requireViewById(R.id.item_card_share)
    val detailsButton: View = itemView.requireViewById(R.id.item_card_details)
    val moreButton: View = itemView.requireViewById(R.id.item_card_more)

    /** Runs the card's countdown on the main thread. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The running countdown, cancelled on rebind and recycle. */
    var countdownJob: Job? = null
}
