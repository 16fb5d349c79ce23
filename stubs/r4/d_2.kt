// Stand-in for shared helpers (r4.d_2) of Compose layout code: the key-hash update, the modifier
// materialization and the four closing calls of an inline layout. Runs on the stand-in UI runtime.
package r4

import T.N0_2
import T.r_2

object d_2 {
    /** updateRememberedValue(hash); apply(hash, block). */
    @JvmStatic
    fun B(hash: Int, composer: r_2, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        T.t_2.f0(composer, value, block)
    }

    /** materializer(updater, composer, changed); startReplaceableGroup(key). */
    @JvmStatic
    fun C(changed: Int, materializer: Function3<N0_2, T.m_2, Int, Unit>, updater: N0_2, composer: r_2, key: Int) {
        materializer.invoke(updater, composer, changed)
        composer.U(key)
    }

    /** Closes the content group, the node, the layout group and the outer group. */
    @JvmStatic
    fun E(composer: r_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.t(first)
        composer.t(second)
        composer.t(third)
        composer.t(fourth)
    }
}
