package app.voucher.ui

import actions.ActionTarget
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that hands the bound [target] to [action].
 */
class UnaryActionLambda(
    @JvmField val action: (Any?) -> Unit,
    @JvmField val target: ActionTarget?,
    /** Both values call [action] with [target]. */
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Runs action once per call and passes target even when it is null.
     */
    override fun invoke() {
        when (kind) {
            0 -> action(target)
            else -> action(target)
        }
    }
}
