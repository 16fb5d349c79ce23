/*
 * Adapts MotionLayout's four-callback listener to two lambdas: progress updates go to
 * transitionChange and each settled state id to stateChange, while transition starts and triggers
 * are dropped.
 */
package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/** Passes MotionLayout's completed states and transition progress to two lambdas. */
class ItemViewTransitionListener(
    private val stateChange: (MotionLayout?, Int) -> Unit,
    private val transitionChange: (MotionLayout?, Int, Int, Float) -> Unit,
) : MotionLayout.TransitionListener {
    /**
     * Left empty, so callers learn of a transition only through its progress and its completion.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        transitionChange(motionLayout, startId, endId, progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        stateChange(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
