package L7

import standin.ui.Colors

/** The app's colour palette (packed colours, see standin.ui.Colors). */
object a_2 {
    /** Text and icons on an expanded card. */
    @JvmField val G: Long = Colors.pack(0xFFFFFFFF.toInt())

    /** Default text. */
    @JvmField val b: Long = Colors.pack(0xFF1B1B1B.toInt())

    /** Secondary text. */
    @JvmField val z: Long = Colors.pack(0xFF6B6B6B.toInt())

    /** Brand green: borders and highlighted text. */
    @JvmField val D: Long = Colors.pack(0xFF00615E.toInt())

    /** Text under the loading animation. */
    @JvmField val n: Long = Colors.pack(0xFF00615E.toInt())
}
