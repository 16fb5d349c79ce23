package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row in a delegating list adapter: its view type ([type]), its layout ([layoutId]),
 * how its holder is made, bound and recycled.
 */
abstract class BaseDelegateAdapter {
    abstract val type: Int

    abstract val layoutId: Int

    abstract fun onCreateViewHolder(itemView: View): RecyclerView.ViewHolder

    /** Binds the row; the base binding marks the holder's view with this row. */
    open fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        viewHolder.itemView.tag = this
    }

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
