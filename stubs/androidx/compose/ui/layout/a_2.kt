// Stand-in for Compose's LayoutKt.modifierMaterializerOf under the name the code calls
// (androidx.compose.ui.layout.a_2), on the stand-in UI runtime.
package androidx.compose.ui.layout

import T.N0_2
import T.m_2
import T.r_2

object a_2 {
    /** The materializer that gives the current node [modifier]. */
    @JvmStatic
    fun j(modifier: f0.o_2): Function3<N0_2, m_2, Int, Unit> = { updater, _, _ ->
        r_2.of(updater.composer).current.modifier = modifier
    }
}
