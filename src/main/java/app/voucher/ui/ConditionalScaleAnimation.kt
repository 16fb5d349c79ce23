/*
 * Runs a one-shot suspending step that reads a boolean state once and, if it is true, drives
 * controller through ErrorReporter.animate with two values derived from level. label tracks
 * progress: 0 means not started, 1 means suspended inside animate, and any other value throws.
 * create copies the three captured fields into a new instance, so each invoke starts at label 0.
 */
package app.voucher.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import T.h0_2
import effects.ErrorReporter
import kc.o_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import qc.i_2

/**
 * Coroutine body that runs [ErrorReporter.animate] on [controller] once, scaled by [level], when
 * [enabledState] holds `true`.
 */
class ConditionalScaleAnimation(
    @JvmField val controller: Animatable<Float, AnimationVector1D>,
    @JvmField val level: Int,
    @JvmField val enabledState: h0_2,
    completion: Continuation<Any?>?,
) : i_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ConditionalScaleAnimation(controller, level, enabledState, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as ConditionalScaleAnimation).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            o_2.b(result)
        } else {
            o_2.b(result)
            if (enabledState.value as Boolean) {
                this.label = 1
                // Level 2 gives 1.2f and 120, and level 0 gives 1.0f and 100. label is set to 1
                // before the call, so a resume lands in the label-1 branch and returns Unit.
                if (ErrorReporter.animate(controller, level * 0.1f + 1.0f, level * 10 + 100, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
