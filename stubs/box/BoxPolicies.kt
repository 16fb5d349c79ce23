// Stand-in for Compose foundation's rememberBoxMeasurePolicy (box.BoxPolicies.measurePolicy), on
// the stand-in UI runtime (standin.ui).
package box

import runtime.ComposerApi
import standin.ui.Alignment
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy

object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: ComposerApi): LayoutPolicy =
        LayoutPolicy(LayoutKind.BOX, alignment)
}
