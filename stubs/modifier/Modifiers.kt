// Stand-in for Compose's Modifier companion (modifier.ModifierRoot) and the alignments the
// checkout's Compose body uses (modifier.Alignments), on the stand-in UI runtime.
package modifier

import standin.ui.Alignment

object ModifierRoot {
    @JvmField
    val INSTANCE: f0.o_2 = f0.l_2.a
}

object Alignments {
    /** Alignment.TopStart: where the box puts its content. */
    @JvmField
    val BOX_CONTENT: Alignment = Alignment(-1, -1)

    /** Alignment.Center: where the overlay sits over the content. */
    @JvmField
    val OVERLAY_POSITION: Alignment = Alignment(0, 0)
}
