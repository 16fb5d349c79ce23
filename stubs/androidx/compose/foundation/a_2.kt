// Stand-in for Compose foundation's Image and Modifier.border under the name the code calls
// (androidx.compose.foundation.a_2), on the stand-in UI runtime.
package androidx.compose.foundation

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.BorderElement
import standin.ui.NodeKind
import standin.ui.ResourcePainter
import standin.ui.UiNode

object a_2 {
    /** Image(painter, contentDescription, modifier, ...). */
    @JvmStatic
    fun c(
        painter: ResourcePainter,
        contentDescription: String?,
        modifier: o_2?,
        alignment: Any?,
        contentScale: Any?,
        alpha: Float,
        colorFilter: Any?,
        composer: m_2?,
        changed: Int,
        defaults: Int,
    ) {
        r_2.of(composer).emit(
            UiNode(NodeKind.IMAGE).also {
                it.drawableId = painter.resId
                it.contentDescription = contentDescription
                it.modifier = modifier
            },
        )
    }

    /** Modifier.border(width, color, shape). */
    @JvmStatic
    fun f(modifier: o_2, width: Int, color: Long, shape: Any?): o_2 =
        modifier.c(BorderElement(width.toFloat(), color, shape))
}
