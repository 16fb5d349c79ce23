// Stand-in for Compose foundation's ClickableText under the name the code calls (L2.K_2), on the
// stand-in UI runtime: a text whose click hands the offset to onClick.
package L2

import T.m_2
import T.r_2
import androidx.compose.ui.text.AnnotatedString
import f0.o_2
import standin.ui.NodeKind
import standin.ui.UiNode

object K_2 {
    @JvmStatic
    fun e(
        text: AnnotatedString,
        modifier: o_2?,
        style: H0.E_2?,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
        onTextLayout: Any?,
        onClick: Function1<Int, Unit>,
        composer: m_2?,
        changed: Int,
        defaults: Int,
    ) {
        r_2.of(composer).emit(
            UiNode(NodeKind.CLICKABLE_TEXT).also {
                it.text = text.text
                it.style = style
                it.modifier = modifier
                it.onOffsetClick = onClick
            },
        )
    }
}
