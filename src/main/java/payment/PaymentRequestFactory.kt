package payment

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.NodeKind
import standin.ui.UiNode

/** Action buttons (the confirm button of a sheet). */
object PaymentRequestFactory {
    /** A button labelled [tag] that runs [onClick] when [enabled]. */
    @JvmStatic
    fun actionButton(changed: Int, defaults: Int, composer: m_2?, modifier: o_2?, tag: String?, onClick: Function0<*>?, enabled: Boolean) {
        r_2.of(composer).emit(
            UiNode(NodeKind.BUTTON).also {
                it.text = tag
                it.modifier = modifier
                it.enabled = enabled
                if (onClick != null) it.onClick = { onClick.invoke() }
            },
        )
    }
}
