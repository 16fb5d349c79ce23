package theme

import H0.E_2
import standin.ui.Colors
import standin.ui.Units

/** Colours of selectable elements (packed colours, see standin.ui.Colors). */
object Palette {
    @JvmField val accent: Long = Colors.pack(0xFF00615E.toInt())

    @JvmField val muted: Long = Colors.pack(0xFF6B6B6B.toInt())
}

/** Text styles of buttons. */
object ButtonTypography {
    @JvmField val label: E_2 = E_2(Colors.UNSPECIFIED, Units.sp(14f), null, null, 0L, 0L, -1)
}

/** Text styles of cards. */
object TextStyles {
    @JvmField val title: E_2 = E_2(Colors.pack(0xFF1B1B1B.toInt()), Units.sp(16f), null, null, 0L, 0L, -1)

    @JvmField val body: E_2 = E_2(Colors.pack(0xFF6B6B6B.toInt()), Units.sp(14f), null, null, 0L, 0L, -1)

    @JvmField val highlightedBody: E_2 = E_2(Colors.pack(0xFF00615E.toInt()), Units.sp(14f), null, null, 0L, 0L, -1)

    @JvmField val amount: E_2 = E_2(Colors.pack(0xFF1B1B1B.toInt()), Units.sp(16f), null, null, 0L, 0L, -1)
}
