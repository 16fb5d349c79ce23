package z5

import kotlinx.coroutines.CoroutineScope
import T.e0_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Click on the claim button: runs [onAction] and fades the label over the button out. */
class ClaimButtonClick(
    @JvmField val kind: Int,
    @JvmField val scope: CoroutineScope,
    @JvmField val onAction: () -> Unit,
    @JvmField val labelAlpha: e0_2,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onAction()
        scope.launch {
            var alpha = labelAlpha.h()
            while (alpha > 0f) {
                alpha = (alpha - 0.25f).coerceAtLeast(0f)
                labelAlpha.i(alpha)
                delay(40)
            }
        }
    }
}
