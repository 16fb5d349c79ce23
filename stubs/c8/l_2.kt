// Stand-in for coil-compose's AsyncImage under the name the code calls (c8.l_2), on the stand-in UI
// runtime: an image node that records its model (the URL); nothing is fetched.
package c8

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.NodeKind
import standin.ui.UiNode

object l_2 {
    @JvmStatic
    fun b(model: Any?, modifier: o_2?, contentScale: Any?, composer: m_2?, changed: Int, defaults: Int) {
        r_2.of(composer).emit(
            UiNode(NodeKind.IMAGE).also {
                it.imageModel = model
                it.modifier = modifier
            },
        )
    }
}
