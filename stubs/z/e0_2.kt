// Stand-in for Compose's animateColorAsState under the name the code calls (z.e0_2), on the stand-in UI
// runtime: the state holds the target colour at once (boxed as l0.s_2).
package z

import T.h0_2
import T.m_2
import standin.ui.StandInState

object e0_2 {
    @JvmStatic
    fun a(target: Long, animationSpec: Any?, label: String, composer: m_2?, changed: Int, defaults: Int): h0_2 =
        StandInState<Any?>(l0.s_2(target))
}
