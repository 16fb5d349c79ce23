/*
 * Binds one order progress step: inflate creates the step layout, and bind casts its root to
 * FrameLayout and finds the current-step marker and the step animation by their ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** Views of layout order_step (one step of the order progress). */
class OrderStepBinding(
    val root: FrameLayout,
    val currentStepView: View,
    val animationViewStep2: LottieAnimationView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderStepBinding =
            bind(inflater.inflate(R.layout.order_step, parent, attachToParent))

        /**
         * The field names differ from the ids; order_step_current and order_step_animation are
         * what the layout must define.
         */
        @JvmStatic
        fun bind(view: View): OrderStepBinding =
            OrderStepBinding(
                view as FrameLayout,
                view.requireChild(R.id.order_step_current),
                view.requireChild(R.id.order_step_animation),
            )
    }
}
