package theme

import H0.E_2
import standin.ui.Colors
import standin.ui.Units

/** The app's colours (packed colours, see standin.ui.Colors). */
object Palette {
    /** Brand green: selected elements, borders and highlighted text. */
    @JvmField val accent: Long = Colors.pack(0xFF00615E.toInt())

    /** Secondary text and unselected elements. */
    @JvmField val muted: Long = Colors.pack(0xFF6B6B6B.toInt())

    /** Text and icons on an expanded card. */
    @JvmField val onExpandedCard: Long = Colors.pack(0xFFFFFFFF.toInt())

    /** Default text. */
    @JvmField val text: Long = Colors.pack(0xFF1B1B1B.toInt())

    /** Text under the loading animation. */
    @JvmField val loadingText: Long = Colors.pack(0xFF00615E.toInt())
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
