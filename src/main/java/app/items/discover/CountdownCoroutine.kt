package app.items.discover

import com.app.tgtg.R
import kotlin.coroutines.Continuation

/** One tick of an item card's countdown: shows the time left on the card's time label. */
class CountdownCoroutine(
    private val holder: ItemCardViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Long) -> Unit {
    override suspend fun invoke(millisLeft: Long) {
        val seconds = millisLeft / 1000
        val text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        holder.timeLabel.text = holder.itemView.context.getString(R.string.item_card_time_left, text)
    }
}
