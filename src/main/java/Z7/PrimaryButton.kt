package Z7

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.NodeKind
import standin.ui.UiNode

/** The app's primary button. */
object PrimaryButton {
    /** A button showing [content] that runs [onClick]. */
    @JvmStatic
    fun render(content: Function2<m_2, Int, Unit>, modifier: o_2?, onClick: () -> Unit, composer: m_2?, changed: Int, defaults: Int) {
        val impl = r_2.of(composer)
        val button = UiNode(NodeKind.BUTTON).also {
            it.modifier = modifier
            it.onClick = onClick
        }
        impl.within(button) { content.invoke(impl, 0) }
    }
}
