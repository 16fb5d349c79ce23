// Stand-in for Compose foundation-layout under the names the code calls (package F): Arrangement (i_2),
// column/row/box measure policies (t_2, i0_2, n_2), ColumnScope (u_2), RowScope (j0_2),
// RowScopeInstance (k0_2), and the align/weight modifier elements HorizontalAlignElement and
// LayoutWeightElement. Runs on the stand-in UI runtime (standin.ui).
package F

import f0.o_2
import standin.ui.AlignElement
import standin.ui.Alignment
import standin.ui.Arrangement
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.WeightElement

/** Arrangements. */
object i_2 {
    /** Start. */
    @JvmField val a = Arrangement("Start")

    /** Top. */
    @JvmField val c = Arrangement("Top")
}

/** columnMeasurePolicy. */
object t_2 {
    @JvmStatic
    fun a(arrangement: Arrangement, alignment: Alignment, composer: T.m_2?): LayoutPolicy =
        LayoutPolicy(LayoutKind.COLUMN, alignment)
}

/** rowMeasurePolicy. */
object i0_2 {
    @JvmStatic
    fun a(arrangement: Arrangement, alignment: Alignment, composer: T.m_2?): LayoutPolicy =
        LayoutPolicy(LayoutKind.ROW, alignment)
}

/** rememberBoxMeasurePolicy. */
object n_2 {
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: T.m_2?): LayoutPolicy =
        LayoutPolicy(LayoutKind.BOX, alignment)
}

/** ColumnScope. */
interface u_2 {
    companion object Instance : u_2
}

/** RowScope. */
interface j0_2 {
    companion object Instance : j0_2
}

/** RowScopeInstance: align and weight. */
class k0_2 private constructor() : j0_2 {
    /** Modifier.align(vertical alignment). */
    fun a(modifier: o_2, alignment: Alignment): o_2 = modifier.c(AlignElement(alignment))

    /** Modifier.weight(weight, fill). */
    fun b(modifier: o_2, weight: Float, fill: Boolean): o_2 = modifier.c(WeightElement(weight, fill))

    companion object {
        @JvmField
        val a = k0_2()
    }
}

/** Modifier.align(horizontal alignment) in a column. */
class HorizontalAlignElement(alignment: Alignment) : AlignElement(alignment)

/** Modifier.weight in a row or column. */
class LayoutWeightElement(weight: Float, fill: Boolean) : WeightElement(weight, fill)
