/*
 * Typed access to every view of the item screen layout. inflate creates the layout, optionally
 * under a parent, and bind casts its root to FrameLayout and resolves the twelve children by id,
 * passing them to the constructor in declaration order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.activities.itemview.ItemInfoModuleView

/** Views of layout activity_item_view. */
class ItemViewBinding(
    val root: FrameLayout,
    val motionLayout: MotionLayout,
    val scrollView: NestedScrollView,
    val itemInfoModule: ItemInfoModuleView,
    val addressModule: TextView,
    val infoText: TextView,
    val btnBack: ImageButton,
    val btnInfo: ImageButton,
    val favoriteIcon: FavoriteIconView,
    val messageBar: TextView,
    val slidingContainer: FrameLayout,
    val loadingView: ProgressBar,
    val btnPositive: Button,
) {
    companion object {
        /**
         * JvmOverloads gives Java callers versions with and without the parent and attach flag;
         * the defaults build a detached root.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemViewBinding =
            bind(inflater.inflate(R.layout.activity_item_view, parent, attachToParent))

        /**
         * A missing id or a root that is not a FrameLayout fails the whole bind. The arguments
         * must stay in the constructor's order, because several share a type, such as the two
         * ImageButtons and the three TextViews, and a swap would still compile.
         */
        @JvmStatic
        fun bind(view: View): ItemViewBinding =
            ItemViewBinding(
                view as FrameLayout,
                view.requireChild(R.id.motionLayout),
                view.requireChild(R.id.scrollView),
                view.requireChild(R.id.itemInfoModule),
                view.requireChild(R.id.addressModule),
                view.requireChild(R.id.infoText),
                view.requireChild(R.id.btnBack),
                view.requireChild(R.id.btnInfo),
                view.requireChild(R.id.favoriteIcon),
                view.requireChild(R.id.messageBar),
                view.requireChild(R.id.slidingContainer),
                view.requireChild(R.id.loadingView),
                view.requireChild(R.id.btnPositive),
            )
    }
}
