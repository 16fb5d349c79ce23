package L7

import H0.E_2
import standin.ui.Colors
import standin.ui.Units

/** The app's typography. */
object Typography {
    /** The app's font family (the platform default). */
    @JvmField val fontFamily: Any? = null

    /** Body text. */
    @JvmField val body: E_2 = style(14f)

    /** Large body text. */
    @JvmField val bodyLarge: E_2 = style(16f)

    /** Caption. */
    @JvmField val caption: E_2 = style(12f)

    /** Small label. */
    @JvmField val label: E_2 = style(12f)

    /** Button label. */
    @JvmField val buttonLabel: E_2 = style(16f)

    private fun style(sp: Float) = E_2(Colors.UNSPECIFIED, Units.sp(sp), null, fontFamily, 0L, 0L, -1)
}
