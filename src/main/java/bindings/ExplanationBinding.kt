/*
 * Binds the consent explanation layout. inflate inflates it and hands the root to bind, which
 * finds each child by id and wraps them all. A missing child throws a NullPointerException naming
 * the id, through requireChild.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** Views of layout fragment_consent_explanation, shared by the consent explanation steps. */
class ExplanationBinding(
    val root: View,
    val animation: LottieAnimationView,
    val icon: ImageView,
    val title: TextView,
    val body: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) {
    companion object {
        /**
         * By default there is no parent and no attach, so the caller adds the returned root
         * itself.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ExplanationBinding =
            bind(inflater.inflate(R.layout.fragment_consent_explanation, parent, attachToParent))

        /**
         * Children are looked up in constructor order; the first missing id stops the bind.
         */
        @JvmStatic
        fun bind(view: View): ExplanationBinding =
            ExplanationBinding(
                view,
                view.requireChild(R.id.animation),
                view.requireChild(R.id.icon),
                view.requireChild(R.id.title),
                view.requireChild(R.id.body),
                view.requireChild(R.id.primaryButton),
                view.requireChild(R.id.secondaryButton),
            )
    }
}
