/*
 * Adapts Animator.AnimatorListener to the end of an animation only: onAnimationEnd calls next if
 * it is set, and the other callbacks do nothing.
 */
package widgets

import android.animation.Animator

/** Runs [next] once an animation ends. */
class AnimatorEndListener : Animator.AnimatorListener {
    var next: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        next?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
