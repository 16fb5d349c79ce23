// Stand-in for Compose's TextStyle (H0.E_2) and SpanStyle (H0.y_2) under the names the code calls, on
// the stand-in UI runtime. Colours are packed Longs, font sizes packed sp (standin.ui.Units).
package H0

import standin.ui.Colors

/** Text style. */
class E_2(
    @JvmField val color: Long,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: Any?,
    @JvmField val fontFamily: Any?,
    @JvmField val letterSpacing: Long,
    @JvmField val lineHeight: Long,
    mask: Int,
) {
    @JvmField var textAlign: Int = Int.MIN_VALUE
    @JvmField var textDecoration: S0.j_2? = null

    constructor() : this(Colors.UNSPECIFIED, 0L, null, null, 0L, 0L, -1)

    companion object {
        /**
         * copy of [base] with the values whose bit in [mask] is clear: bit 0 [color], bit 12
         * [textDecoration], bit 15 [textAlign].
         */
        @JvmStatic
        fun a(
            textAlign: Int,
            mask: Int,
            color: Long,
            fontSize: Long,
            letterSpacing: Long,
            lineHeight: Long,
            fontWeight: Any?,
            base: E_2,
            fontFamily: Any?,
            shadow: Any?,
            background: Any?,
            textDecoration: S0.j_2?,
        ): E_2 {
            val copy = E_2(
                if (mask and 1 == 0) color else base.color,
                base.fontSize,
                base.fontWeight,
                base.fontFamily,
                base.letterSpacing,
                base.lineHeight,
                -1,
            )
            copy.textAlign = if (mask and (1 shl 15) == 0) textAlign else base.textAlign
            copy.textDecoration = if (mask and (1 shl 12) == 0) textDecoration else base.textDecoration
            return copy
        }
    }
}

/** Span style (all defaults in the calls made). */
class y_2(
    @JvmField val color: Long,
    fontSize: Long,
    fontWeight: Any?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    fontFamily: Any?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: Any?,
    localeList: Any?,
    background: Long,
    textDecoration: S0.j_2?,
    shadow: Any?,
    mask: Int,
)
