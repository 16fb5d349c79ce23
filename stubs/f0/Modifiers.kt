// Stand-in for Compose's Modifier (f0.o_2), Modifier.Companion (f0.l_2) and Alignment.Companion
// (f0.a_2) under the names the code calls, on the stand-in UI runtime.
package f0

import standin.ui.Alignment
import standin.ui.ModifierChain

/** Modifier. */
interface o_2 {
    /** then. */
    fun c(other: o_2): o_2 = ModifierChain.join(this, other)
}

/** The empty modifier. */
class l_2 private constructor() : o_2 {
    companion object {
        @JvmField
        val a = l_2()
    }
}

/** Alignment constants. */
object a_2 {
    /** TopStart. */
    @JvmField val a = Alignment(-1, -1)

    /** Center. */
    @JvmField val e = Alignment(0, 0)

    /** Top. */
    @JvmField val j = Alignment(Alignment.UNSET, -1)

    /** CenterVertically. */
    @JvmField val k = Alignment(Alignment.UNSET, 0)

    /** Start. */
    @JvmField val m = Alignment(-1, Alignment.UNSET)

    /** CenterHorizontally. */
    @JvmField val n = Alignment(0, Alignment.UNSET)
}
