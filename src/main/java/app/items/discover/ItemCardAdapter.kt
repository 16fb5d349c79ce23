/*
 * Binds one BasicItem into an item card and chooses between an available layout with a live
 * countdown and a sold-out layout, based on the pickup end time and stock. onBindViewHolder
 * computes the remaining time, calls bindSoldOutState, then fills in the texts, images and
 * favourite icon. On an available card, bindSoldOutState launches a countdown job and stores it in
 * the holder's countdownJob. That job's finishing action is ActionDispatcher kind 0, which calls
 * bindSoldOutState again with isSoldOut true. bindSoldOutState and onViewRecycled both cancel a
 * still-active job before replacing or dropping it.
 */
package app.items.discover

import adapters.BaseDelegateAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ViewHelpers
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import dates.DateParser
import extensions.bindClick
import extensions.isEmptyUrl
import extensions.loadCover
import extensions.loadLogo
import favorites.ItemFavoriteListener
import formatting.PriceFormatter
import handlers.ItemClickListener
import tasks.PaymentRequestFactory

/**
 * Holds at most one item; with a null item, onBindViewHolder leaves the holder as the base adapter
 * bound it.
 */
class ItemCardAdapter(
    val item: BasicItem?,
    changeFavorite: ItemClickListener,
) : BaseDelegateAdapter() {
    val changeFavorite: (BasicItem) -> Unit = changeFavorite

    override val type: Int
        get() = R.id.item_card

    override val layoutId: Int
        get() = 2131558580

    override fun onCreateViewHolder(itemView: View): RecyclerView.ViewHolder =
        ItemCardViewHolder(itemView)

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val holder = viewHolder as ItemCardViewHolder
        super.onBindViewHolder(holder, payloads)
        item ?: return
        // With no interval end, endMillis and timeLeft stay null and the card is treated as sold
        // out.
        val endMillis = item.pickupInterval.intervalEnd?.let { DateParser.parseMillis(it) }
        val now = System.currentTimeMillis()
        val timeLeft = endMillis?.minus(now)
        // For example, an end 800 ms away gives a timeLeft of 800, which is below 1000, so the
        // card is sold out; 5000 ms with itemsAvailable 0 is also sold out; 5000 ms with 3
        // available is not.
        val isSoldOut = timeLeft == null || timeLeft < 1000L || item.itemsAvailable < 1
        // When the item is not sold out, timeLeft is at least 1000 ms, so a countdown always
        // starts.
        bindSoldOutState(
            holder = holder,
            isSoldOut = isSoldOut,
            timeLeftMillis = timeLeft,
        )

        with(holder) {
            // The overlay is hidden again here whichever branch bindSoldOutState took.
            overlay.visibility = View.GONE

            // The card always takes the parent's full width.
            cardLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // Text appearances are reapplied on every bind, so a recycled holder always gets the
            // same styles whatever item it showed before.
            ViewHelpers.setTextAppearance(
                priceLabel,
                2132083120,
            )
            ViewHelpers.setTextAppearance(
                timeLabel,
                2132083120,
            )
            ViewHelpers.setTextAppearance(
                buyButton,
                2132083120,
            )
            ViewHelpers.setTextAppearance(
                titleText,
                2132083114,
            )
            ViewHelpers.setTextAppearance(
                priceText,
                2132083390,
            )
            if (item
                    .information
                    .coverPicture
                    .currentUrl
                    .isEmptyUrl()
            ) {
                // An empty URL sets a transparent image instead of loading one, which also
                // replaces any picture left from the item this holder showed before.
                coverImage.setImageResource(android.R.color.transparent)
            } else {
                loadCover(item.information.coverPicture.currentUrl, coverImage)
            }
            if (item
                    .store
                    .logoPicture
                    .currentUrl
                    .isEmptyUrl()
            ) {
                logoImage.setImageResource(android.R.color.transparent)
            } else {
                loadLogo(item.store.logoPicture.currentUrl, logoImage)
            }
            storeNameText.text = item.store.storeNameAndBranch
            titleText.text = item.information.name
            distanceText.text = PriceFormatter.formatDistance(item.distance)
            priceText.text = PriceFormatter.format(
                item.information.displayPrice,
                1,
            )

            // The favourite state is set without animation, so binding shows the current state
            // rather than a transition.
            favoriteIcon.setState(
                isFavorite = item.favorite,
                animate = false,
                isRemove = false,
            )
            favoriteIcon.bindClick(ItemFavoriteListener(this@ItemCardAdapter, 28))

            // The item's favourite-change listener refers to this holder, which is why
            // onViewRecycled replaces it with an empty lambda.
            item.setOnFavoriteChangedListener(ItemFavoriteListener(holder, 29))
        }
    }

    /**
     * Stops a running countdown and drops the item's favourite listener, so neither can reach a
     * holder that has been rebound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as ItemCardViewHolder
        item?.setOnFavoriteChangedListener {}
        val job = holder.countdownJob
        // A job that has already completed stays in countdownJob; only an active one is cancelled
        // and cleared.
        if (job != null && job.isActive) {
            holder.countdownJob?.cancel(null)
            holder.countdownJob = null
        }
    }

    companion object {
        /**
         * Static so that ActionDispatcher can call it without an adapter instance. The sold-out
         * layout shows the four action buttons and hides the price and time labels, and the
         * available layout does the reverse; only the available branch uses timeLeftMillis.
         */
        @JvmStatic
        fun bindSoldOutState(
            holder: ItemCardViewHolder,
            isSoldOut: Boolean,
            timeLeftMillis: Long?,
        ) {
            with(holder) {
                if (isSoldOut) {
                    overlay.visibility = View.GONE
                    // In each branch, the background and the price text share one colour resource.
                    cardBackground.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            2131100526,
                        ),
                    )
                    priceText.setTextColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            2131100526,
                        ),
                    )
                    priceLabel.visibility = View.GONE
                    timeLabel.visibility = View.GONE
                    buyButton.visibility = View.VISIBLE
                    shareButton.visibility = View.VISIBLE
                    detailsButton.visibility = View.VISIBLE
                    moreButton.visibility = View.VISIBLE
                } else {
                    overlay.visibility = View.GONE
                    cardBackground.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            2131100544,
                        ),
                    )
                    priceText.setTextColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            2131100544,
                        ),
                    )
                    priceLabel.visibility = View.VISIBLE
                    timeLabel.visibility = View.VISIBLE
                    buyButton.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    detailsButton.visibility = View.GONE
                    moreButton.visibility = View.GONE

                    // A null timeLeftMillis leaves any running countdown untouched and starts
                    // none.
                    timeLeftMillis?.let { timeLeft ->
                        // Cancel a countdown that is still running before starting a new one
                        val job = holder.countdownJob
                        if (job != null && job.isActive) {
                            holder.countdownJob?.cancel(null)
                            holder.countdownJob = null
                        }
                        // When the countdown ends, kind 0 runs bindSoldOutState(holder, true,
                        // null), which flips the card to sold out.
                        val onFinished = ActionDispatcher(holder, 0)
                        val countdown = CountdownCoroutine(holder, null)
                        // The job runs in the holder's scope for timeLeft milliseconds and is
                        // stored so that a later bind or recycling can cancel it.
                        holder.countdownJob = PaymentRequestFactory.launchCountdown(
                            holder.scope,
                            timeLeft,
                            onFinished,
                            countdown,
                            2,
                        )
                    }
                }
            }
        }
    }
}
