// Stand-in for lottie-compose's LottieAnimation under the name the code calls (Ka.m0_2), on the stand-in
// UI runtime: an indeterminate progress indicator where the animation plays.
package Ka

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.NodeKind
import standin.ui.UiNode

object m0_2 {
    @JvmStatic
    fun l(
        composition: Any?,
        modifier: o_2?,
        isPlaying: Boolean,
        restartOnPlay: Boolean,
        speed: Float,
        iterations: Int,
        outlineMasksAndMattes: Boolean,
        applyOpacityToLayers: Boolean,
        enableMergePaths: Boolean,
        renderMode: Any?,
        maintainOriginalImageBounds: Boolean,
        clipToCompositionBounds: Boolean,
        dynamicProperties: Any?,
        alignment: Any?,
        safeMode: Boolean,
        reverseOnRepeat: Boolean,
        fontMap: Any?,
        ignoreSystemAnimatorScale: Boolean,
        asyncUpdates: Any?,
        composer: m_2?,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int,
    ) {
        r_2.of(composer).emit(UiNode(NodeKind.PROGRESS).also { it.modifier = modifier })
    }
}
