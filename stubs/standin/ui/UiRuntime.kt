// Stand-in for the Compose runtime and UI layout that the app's Compose bodies call under
// the names they use (T.*, F.*, f0.*, R.*, r4.*, A0.*, ...). This file is the shared core: a tree of
// emitted nodes (layouts, text, images, icons, buttons, clickable text), a host that runs a body
// on a fresh composer and lays the tree out as plain Android views, and state that re-runs the
// hosts that read it. The other classes in stubs/ are thin entries into this core.
//
// Use from a screen:
//   val host = UiHost(container) { composer -> body(composer) }   // composer is a T.r_2
//   host.compose()                                                 // (re)builds the views
// Units: sizes in dp as Float, colours as packed Long (ARGB in the high 32 bits, as Compose packs
// sRGB colours), text sizes as packed Long from T.t_2.N (see Units).
package standin.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

enum class NodeKind { LAYOUT, TEXT, IMAGE, ICON, BUTTON, CLICKABLE_TEXT, SPACER, PROGRESS }

enum class LayoutKind { COLUMN, ROW, BOX }

/** -1 start/top, 0 centre, 1 end/bottom; UNSET when the alignment says nothing on that axis. */
class Alignment(@JvmField val horizontal: Int, @JvmField val vertical: Int) {
    companion object {
        const val UNSET = Int.MIN_VALUE
    }
}

class Arrangement(@JvmField val name: String)

class LayoutPolicy(@JvmField val kind: LayoutKind, @JvmField val alignment: Alignment?)

/** One emitted element. */
class UiNode(@JvmField val kind: NodeKind) {
    @JvmField val children = ArrayList<UiNode>()
    @JvmField var policy: LayoutPolicy? = null
    @JvmField var modifier: f0.o_2? = null
    @JvmField var text: CharSequence? = null
    @JvmField var style: H0.E_2? = null
    @JvmField var drawableId: Int = 0
    @JvmField var tint: Long = Colors.UNSPECIFIED
    @JvmField var imageModel: Any? = null
    @JvmField var onClick: (() -> Unit)? = null
    @JvmField var onOffsetClick: ((Int) -> Unit)? = null
    @JvmField var enabled: Boolean = true
    @JvmField var contentDescription: String? = null

    /** All texts below this node, in order (what the node shows). */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        text?.let { out.add(it.toString()) }
        children.forEach { out.addAll(it.texts()) }
        return out
    }
}

object Colors {
    const val UNSPECIFIED = 16L

    @JvmStatic
    fun pack(argb: Int): Long = (argb.toLong() and 0xFFFFFFFFL) shl 32

    /** ARGB of a packed sRGB colour, or null when unspecified or not sRGB. */
    @JvmStatic
    fun argb(value: Long): Int? = if (value != UNSPECIFIED && (value and 0x3FL) == 0L) (value ushr 32).toInt() else null
}

object Units {
    private const val SP = 1L shl 32

    @JvmStatic
    fun sp(value: Float): Long = SP or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Size in sp, or null when the value is not an sp size. */
    @JvmStatic
    fun spValue(packed: Long): Float? = if ((packed and (0xFFL shl 32)) == SP) Float.fromBits(packed.toInt()) else null

    @JvmStatic
    fun px(resources: Resources, dp: Float): Int = Math.round(dp * resources.displayMetrics.density)
}

/** A drawable resource to be drawn (what painterResource returns). */
class ResourcePainter(@JvmField val resId: Int)

/** A key of a value the host provides to the body (a composition local). */
class LocalKey(@JvmField val name: String, @JvmField val provide: (T.r_2) -> Any?)

// ---- modifier elements -------------------------------------------------------------------

/** Joins modifiers in order; the empty modifier (f0.l_2) adds nothing. */
class ModifierChain(@JvmField val elements: List<f0.o_2>) : f0.o_2 {
    companion object {
        @JvmStatic
        fun elementsOf(modifier: f0.o_2?): List<f0.o_2> = when (modifier) {
            null, is f0.l_2 -> emptyList()
            is ModifierChain -> modifier.elements
            else -> listOf(modifier)
        }

        @JvmStatic
        fun join(first: f0.o_2?, second: f0.o_2?): f0.o_2 {
            val all = elementsOf(first) + elementsOf(second)
            return if (all.isEmpty()) f0.l_2.a else if (all.size == 1) all[0] else ModifierChain(all)
        }
    }
}

class PaddingElement(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
) : f0.o_2

class SizeElement(@JvmField val width: Float?, @JvmField val height: Float?) : f0.o_2

class FillElement(@JvmField val width: Boolean, @JvmField val height: Boolean) : f0.o_2

class WrapContentElement : f0.o_2

open class WeightElement(@JvmField val weight: Float, @JvmField val fill: Boolean) : f0.o_2

open class AlignElement(@JvmField val alignment: Alignment) : f0.o_2

class AlphaElement(@JvmField val alpha: Float) : f0.o_2

class ClipElement(@JvmField val shape: Any?) : f0.o_2

class BorderElement(@JvmField val width: Float, @JvmField val color: Long, @JvmField val shape: Any?) : f0.o_2

// ---- state ---------------------------------------------------------------------------------

/** Observable state: hosts that read it while composing compose again when it changes. */
open class StandInState<V>(initial: V) : T.h0_2 {
    private var current: V = initial
    private val readers = LinkedHashSet<UiHost>()

    override fun getValue(): Any? {
        UiHost.composing?.let { readers.add(it) }
        return current
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: Any?) {
        if (current == value) return
        current = value as V
        readers.toList().forEach { it.invalidate() }
    }
}

// ---- host ------------------------------------------------------------------------------------

/** Runs [body] on a fresh composer and shows what it emits inside [container]. */
class UiHost(@JvmField val container: ViewGroup, private val body: (T.r_2) -> Unit) {
    @JvmField var root: UiNode? = null
    private var pending = false

    fun compose() {
        pending = false
        val composer = T.r_2(container.context)
        val outer = composing
        composing = this
        try {
            body(composer)
        } finally {
            composing = outer
        }
        root = composer.root
        container.removeAllViews()
        composer.root.children.forEach { container.addView(ViewRenderer.create(it, container)) }
    }

    /** Composes again on the main thread (state changed). */
    fun invalidate() {
        if (pending) return
        pending = true
        Handler(Looper.getMainLooper()).post { if (pending) compose() }
    }

    companion object {
        @JvmField var composing: UiHost? = null
    }
}

/** Lays an emitted tree out as plain Android views. */
object ViewRenderer {
    fun create(node: UiNode, parent: ViewGroup): View {
        val context = parent.context
        val view = createView(node, context)
        applyModifier(node, view, parent)
        return view
    }

    private fun createView(node: UiNode, context: Context): View = when (node.kind) {
        NodeKind.LAYOUT -> layout(node, context)
        NodeKind.TEXT -> TextView(context).also { styleText(it, node) }
        NodeKind.CLICKABLE_TEXT -> TextView(context).also { tv ->
            styleText(tv, node)
            node.onOffsetClick?.let { click -> tv.setOnClickListener { click(0) } }
        }
        NodeKind.IMAGE, NodeKind.ICON -> ImageView(context).also { iv ->
            if (node.drawableId != 0) {
                try {
                    iv.setImageResource(node.drawableId)
                } catch (e: Resources.NotFoundException) {
                    // drawable missing from the resources: the image stays empty
                }
            }
            Colors.argb(node.tint)?.let { iv.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            iv.contentDescription = node.contentDescription
            if (node.imageModel != null) iv.tag = node.imageModel
        }
        NodeKind.SPACER -> View(context)
        NodeKind.PROGRESS -> ProgressBar(context)
        NodeKind.BUTTON -> button(node, context)
    }

    private fun button(node: UiNode, context: Context): View {
        val view: View =
            if (node.children.isEmpty()) {
                Button(context).also { it.text = node.text }
            } else {
                layout(node, context)
            }
        view.isEnabled = node.enabled
        node.onClick?.let { click -> view.setOnClickListener { click() } }
        if (view is ViewGroup) forwardClicks(view, view)
        return view
    }

    /** A tap on a plain text or image inside a button reaches the button. */
    private fun forwardClicks(group: ViewGroup, button: View) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                if (!child.hasOnClickListeners()) forwardClicks(child, button)
            } else if (!child.hasOnClickListeners() && (child is TextView || child is ImageView)) {
                child.setOnClickListener { button.performClick() }
            }
        }
    }

    private fun layout(node: UiNode, context: Context): ViewGroup {
        val policy = node.policy
        val group: ViewGroup = when (policy?.kind) {
            LayoutKind.COLUMN, LayoutKind.ROW -> LinearLayout(context).also { ll ->
                ll.orientation = if (policy.kind == LayoutKind.ROW) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                policy.alignment?.let { ll.gravity = gravity(it) }
            }
            else -> FrameLayout(context)
        }
        node.children.forEach { group.addView(create(it, group)) }
        if (policy?.kind == LayoutKind.BOX) passClicksThrough(node, group)
        return group
    }

    /** In a box, a tap on a plain text drawn over a button reaches the button below it. */
    private fun passClicksThrough(node: UiNode, group: ViewGroup) {
        val buttonIndex = node.children.indexOfFirst { it.kind == NodeKind.BUTTON }
        if (buttonIndex < 0) return
        val button = group.getChildAt(buttonIndex)
        node.children.forEachIndexed { i, child ->
            if (i != buttonIndex && child.kind == NodeKind.TEXT) {
                group.getChildAt(i).setOnClickListener { button.performClick() }
            }
        }
    }

    private fun styleText(tv: TextView, node: UiNode) {
        tv.text = node.text
        val style = node.style ?: return
        Colors.argb(style.color)?.let { tv.setTextColor(it) }
        Units.spValue(style.fontSize)?.let { tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        when (style.textAlign) {
            1, 5 -> tv.gravity = Gravity.START
            2, 6 -> tv.gravity = Gravity.END
            3 -> tv.gravity = Gravity.CENTER_HORIZONTAL
        }
        if (style.textDecoration === S0.j_2.c) tv.paintFlags = tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (style.textDecoration === S0.j_2.b) tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun gravity(alignment: Alignment): Int {
        var g = 0
        g = g or when (alignment.horizontal) {
            -1 -> Gravity.START
            0 -> Gravity.CENTER_HORIZONTAL
            1 -> Gravity.END
            else -> 0
        }
        g = g or when (alignment.vertical) {
            -1 -> Gravity.TOP
            0 -> Gravity.CENTER_VERTICAL
            1 -> Gravity.BOTTOM
            else -> 0
        }
        return g
    }

    private fun applyModifier(node: UiNode, view: View, parent: ViewGroup) {
        val res = view.resources
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        var weight = 0f
        var gravity = -1
        var start = 0f
        var top = 0f
        var end = 0f
        var bottom = 0f
        for (element in ModifierChain.elementsOf(node.modifier)) {
            when (element) {
                is PaddingElement -> {
                    start += element.start; top += element.top; end += element.end; bottom += element.bottom
                }
                is SizeElement -> {
                    element.width?.let { width = Units.px(res, it) + Units.px(res, start + end) }
                    element.height?.let { height = Units.px(res, it) + Units.px(res, top + bottom) }
                }
                is FillElement -> {
                    if (element.width) width = ViewGroup.LayoutParams.MATCH_PARENT
                    if (element.height) height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                is WeightElement -> weight = element.weight
                is AlignElement -> gravity = gravity(element.alignment)
                is AlphaElement -> view.alpha = element.alpha
            }
        }
        view.setPaddingRelative(Units.px(res, start), Units.px(res, top), Units.px(res, end), Units.px(res, bottom))
        val lp: ViewGroup.LayoutParams = when (parent) {
            is LinearLayout -> LinearLayout.LayoutParams(width, height).also { p ->
                if (weight > 0f) {
                    if (parent.orientation == LinearLayout.HORIZONTAL) p.width = 0 else p.height = 0
                    p.weight = weight
                }
                if (gravity != -1) p.gravity = gravity
            }
            is FrameLayout -> FrameLayout.LayoutParams(width, height).also { p -> if (gravity != -1) p.gravity = gravity }
            else -> ViewGroup.LayoutParams(width, height)
        }
        view.layoutParams = lp
    }
}
