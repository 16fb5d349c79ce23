// Stand-in for Compose's Modifier.clip and Modifier.alpha under the name the code calls
// (androidx.compose.ui.draw.a_2), on the stand-in UI runtime.
package androidx.compose.ui.draw

import f0.o_2
import standin.ui.AlphaElement
import standin.ui.ClipElement

object a_2 {
    @JvmStatic
    fun b(modifier: o_2, shape: Any?): o_2 = modifier.c(ClipElement(shape))

    @JvmStatic
    fun a(modifier: o_2, alpha: Float): o_2 = modifier.c(AlphaElement(alpha))
}
