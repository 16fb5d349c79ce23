// Stand-in for Material3's Text (R.f3_2) and Icon (R.u0_2) under the names the code calls, on the
// stand-in UI runtime.
package R

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.NodeKind
import standin.ui.ResourcePainter
import standin.ui.UiNode

/** Text. */
object f3_2 {
    @JvmStatic
    fun b(
        text: String?,
        modifier: o_2?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: H0.E_2?,
        composer: m_2?,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Keeps only text, modifier and style, unlike Material3's Text, which applies color,
        // fontSize, fontWeight, textAlign and maxLines on top of the style.
        r_2.of(composer).emit(
            UiNode(NodeKind.TEXT).also {
                it.text = text
                it.modifier = modifier
                it.style = style
            },
        )
    }
}

/** Icon. */
object u0_2 {
    @JvmStatic
    fun a(
        painter: ResourcePainter,
        contentDescription: String?,
        modifier: o_2?,
        tint: Long,
        composer: m_2?,
        changed: Int,
        defaults: Int,
    ) {
        r_2.of(composer).emit(
            UiNode(NodeKind.ICON).also {
                it.drawableId = painter.resId
                it.contentDescription = contentDescription
                it.modifier = modifier
                it.tint = tint
            },
        )
    }
}
