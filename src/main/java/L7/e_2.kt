package L7

import H0.E_2
import standin.ui.Colors
import standin.ui.Units

/** The app's typography. */
object e_2 {
    /** The app's font family (the platform default). */
    @JvmField val a: Any? = null

    /** Body, small. */
    @JvmField val n: E_2 = style(14f)

    /** Body, large. */
    @JvmField val c: E_2 = style(16f)

    /** Caption. */
    @JvmField val k: E_2 = style(12f)

    /** Small label. */
    @JvmField val h: E_2 = style(12f)

    /** Button label. */
    @JvmField val i: E_2 = style(16f)

    private fun style(sp: Float) = E_2(Colors.UNSPECIFIED, Units.sp(sp), null, a, 0L, 0L, -1)
}
