// Stand-in for Compose foundation-layout helpers under the names the code calls, on the stand-in UI runtime:
// a_2 BoxScopeInstance, c_2 padding and Spacer, d_2 size modifiers.
package androidx.compose.foundation.layout

import T.m_2
import T.r_2
import f0.o_2
import standin.ui.AlignElement
import standin.ui.Alignment
import standin.ui.FillElement
import standin.ui.NodeKind
import standin.ui.PaddingElement
import standin.ui.SizeElement
import standin.ui.UiNode
import standin.ui.WrapContentElement

/** BoxScopeInstance. */
class a_2 private constructor() {
    /** Modifier.align(alignment) in a box. */
    fun a(modifier: o_2, alignment: Alignment): o_2 = modifier.c(AlignElement(alignment))

    companion object {
        @JvmField
        val a = a_2()
    }
}

/** Padding and Spacer. */
object c_2 {
    /** padding(horizontal, vertical). */
    @JvmStatic
    fun q(modifier: o_2, horizontal: Float, vertical: Float): o_2 =
        modifier.c(PaddingElement(horizontal, vertical, horizontal, vertical))

    /** padding(start, top, end, bottom); the [mask] bits mark defaults (zero). */
    @JvmStatic
    fun t(modifier: o_2, start: Float, top: Float, end: Float, bottom: Float, mask: Int): o_2 =
        modifier.c(
            PaddingElement(
                if (mask and 1 == 0) start else 0f,
                if (mask and 2 == 0) top else 0f,
                if (mask and 4 == 0) end else 0f,
                if (mask and 8 == 0) bottom else 0f,
            ),
        )

    /** padding(all). */
    @JvmStatic
    fun p(modifier: o_2, all: Int): o_2 = p(modifier, all.toFloat())

    @JvmStatic
    fun p(modifier: o_2, all: Float): o_2 = modifier.c(PaddingElement(all, all, all, all))

    /** padding(horizontal, vertical) with defaults in [mask] (bit 0 horizontal, bit 1 vertical). */
    @JvmStatic
    fun r(modifier: o_2, horizontal: Float, vertical: Int, mask: Int): o_2 {
        val h = if (mask and 1 == 0) horizontal else 0f
        val v = if (mask and 2 == 0) vertical.toFloat() else 0f
        return modifier.c(PaddingElement(h, v, h, v))
    }

    /** Spacer. */
    @JvmStatic
    fun c(modifier: o_2, composer: m_2?) {
        r_2.of(composer).emit(UiNode(NodeKind.SPACER).also { it.modifier = modifier })
    }
}

/** Size modifiers. */
object d_2 {
    /** fillMaxWidth. */
    @JvmField
    val a: o_2 = FillElement(width = true, height = false)

    /** size(dp). */
    @JvmStatic
    fun k(modifier: o_2, size: Int): o_2 = k(modifier, size.toFloat())

    @JvmStatic
    fun k(modifier: o_2, size: Float): o_2 = modifier.c(SizeElement(size, size))

    /** A size modifier that keeps the content's own size. */
    @JvmStatic
    fun o(modifier: o_2): o_2 = modifier.c(WrapContentElement())

    /** A size modifier that keeps the content's own size. */
    @JvmStatic
    fun q(modifier: o_2): o_2 = modifier.c(WrapContentElement())
}
