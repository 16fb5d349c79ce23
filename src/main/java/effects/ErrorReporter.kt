package effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Animation effects. */
object ErrorReporter {
    /**
     * Animates [animatable] to [target] in [durationMillis]; returns the suspension marker while it
     * runs and resumes [continuation] when it ends.
     */
    @JvmStatic
    fun animate(animatable: Animatable<Float, AnimationVector1D>, target: Float, durationMillis: Int, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            animatable.animateTo(target, tween(durationMillis))
            Unit
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
