/*
 * Supplies the body of an animated-visibility block as a three-argument function. Each call shows
 * the payment request for the captured bag and the order's type, and reads the visibility state at
 * that moment.
 */
package app.invitation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.DismissAction
import com.app.tgtg.model.remote.order.Order
import components.PaymentRequestFactory
import kotlinx.coroutines.CoroutineScope

class AnimatedVisibilityContent(
    private val bagId: Long,
    private val order: Order,
    private val visibleState: MutableState<*>,
    private val scope: CoroutineScope,
    private val onDismiss: MutableState<*>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The animation scope and the changed flags are unused, so the output depends only on captured
     * values.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The state's value is cast to Boolean on every call, so a state holding anything else
        // throws. The scope and dismiss state are wrapped in a DismissAction of kind 14 instead of
        // being passed directly.
        PaymentRequestFactory.show(bagId, order.orderType, visibleState.value as Boolean, DismissAction(14, scope, onDismiss), composer, 0)
    }
}
