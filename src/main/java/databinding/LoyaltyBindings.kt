/*
 * Bindings for the loyalty stamp card in three sizes and for its single stamps. Each layout is a
 * merge layout, so inflate attaches its children straight to the given parent, uses that parent as
 * root, then finds the needed children in it by id. The stamp binding shares one private inflate
 * among its three variants, which differ only in the layout resource.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of the merge layout normal_loyalty, inflated into [root]. */
class NormalLoyaltyBinding(
    val root: ViewGroup,
    val closeButton: View,
    val scrollView: HorizontalScrollView,
    val stampsBox: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NormalLoyaltyBinding {
            // Attaching is required for a merge layout; the children become children of parent,
            // which is why the lookups that follow search parent.
            inflater.inflate(R.layout.normal_loyalty, parent)
            return NormalLoyaltyBinding(
                parent,
                parent.requireChild(R.id.closeButton),
                parent.requireChild(R.id.scrollView),
                parent.requireChild(R.id.stampsBox),
            )
        }
    }
}

/** Views of the merge layout small_loyalty, inflated into [root]. */
class SmallLoyaltyBinding(
    val root: ViewGroup,
    val stampsBox: LinearLayout,
) {
    companion object {
        /**
         * Only the stamps box is looked up, so the small layout needs no close button.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SmallLoyaltyBinding {
            inflater.inflate(R.layout.small_loyalty, parent)
            return SmallLoyaltyBinding(parent, parent.requireChild(R.id.stampsBox))
        }
    }
}

/** Views of the merge layout banner_loyalty, inflated into [root]. */
class BannerLoyaltyBinding(
    val root: ViewGroup,
    val closeButton: View,
    val stampsBox: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BannerLoyaltyBinding {
            inflater.inflate(R.layout.banner_loyalty, parent)
            return BannerLoyaltyBinding(parent, parent.requireChild(R.id.closeButton), parent.requireChild(R.id.stampsBox))
        }
    }
}

/**
 * Views of one loyalty stamp. The three variants have their own merge layouts with the same ids,
 * so one binding type serves all three.
 */
class LoyaltyStampBinding(
    val root: ViewGroup,
    val stampBackground: ImageView,
    val stampNumber: TextView,
    val ivStampStar: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflateNormal(inflater: LayoutInflater, parent: ViewGroup): LoyaltyStampBinding =
            inflate(inflater, parent, R.layout.loyalty_stamp_normal)

        @JvmStatic
        fun inflateBanner(inflater: LayoutInflater, parent: ViewGroup): LoyaltyStampBinding =
            inflate(inflater, parent, R.layout.loyalty_stamp_banner)

        @JvmStatic
        fun inflateSmall(inflater: LayoutInflater, parent: ViewGroup): LoyaltyStampBinding =
            inflate(inflater, parent, R.layout.loyalty_stamp_small)

        /**
         * Inflates the chosen stamp layout into parent and binds it; all three layouts must define
         * stampBackground, stampNumber and ivStampStar, or requireChild throws.
         */
        private fun inflate(inflater: LayoutInflater, parent: ViewGroup, layout: Int): LoyaltyStampBinding {
            inflater.inflate(layout, parent)
            // The lookups search the whole of parent, so each id resolves to the first matching
            // view found under it.
            return LoyaltyStampBinding(
                parent,
                parent.requireChild(R.id.stampBackground),
                parent.requireChild(R.id.stampNumber),
                parent.requireChild(R.id.ivStampStar),
            )
        }
    }
}
