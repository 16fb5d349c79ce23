/*
 * Wraps the views of the donation screen layout so callers reach them as typed fields. inflate
 * creates the layout and hands its root to bind, which casts the root and looks up each child by
 * id through requireChild. The included content block gets its own binding, bound from the view
 * that carries the include's id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout activity_donation; [content] is the included activity_donation_content. */
class ActivityDonationBinding(
    val root: FrameLayout,
    val ibBack: ImageButton,
    val content: ActivityDonationContentBinding,
    val bottomNav: LinearLayout,
    val btnPositive: Button,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityDonationBinding =
            bind(inflater.inflate(R.layout.activity_donation, parent, attachToParent))

        /**
         * Throws ClassCastException when the root is not a FrameLayout, and NullPointerException
         * naming the id when any child is missing, so no partly filled binding is ever returned.
         */
        @JvmStatic
        fun bind(view: View): ActivityDonationBinding =
            ActivityDonationBinding(
                view as FrameLayout,
                view.requireChild(R.id.ibBack),
                ActivityDonationContentBinding.bind(view.requireChild(R.id.content)),
                view.requireChild(R.id.bottomNav),
                view.requireChild(R.id.btnPositive),
            )
    }
}

/** Views of layout activity_donation_content. */
class ActivityDonationContentBinding(
    val root: LinearLayout,
    val donationLogo: ImageView,
    val storeName: TextView,
    val description: TextView,
) {
    companion object {
        /**
         * The view passed in is the included layout's root, so it must be a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): ActivityDonationContentBinding =
            ActivityDonationContentBinding(
                view as LinearLayout,
                view.requireChild(R.id.donationLogo),
                view.requireChild(R.id.storeName),
                view.requireChild(R.id.description),
            )
    }
}
