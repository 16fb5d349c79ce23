// Stand-in for the Compose runtime classes that the app's Compose bodies call, under the names they use:
// T.m_2 Composer, T.r_2 ComposerImpl, T.e_2 Applier, T.N0_2 SkippableUpdater, T.e0_2 and T.U0_2
// float state, T.t_2 merged helpers (Updater.set, painterResource, stringResource, Int.sp,
// updateChangedFlags). They run on the stand-in UI runtime in standin.ui.
package T

import android.content.Context
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.ResourcePainter
import standin.ui.UiHost
import standin.ui.UiNode
import standin.ui.Units

/** Composer: what every composable body receives. */
interface m_2 {
    /** Skips the rest of the current group (nothing to skip: every run rebuilds). */
    fun P()
}

/** The node tree builder behind every composer. */
class e_2

/** Wraps the composer for a node's modifier materializer. */
class N0_2(@JvmField val composer: m_2)

/**
 * Composer that records what a body emits into a tree of [UiNode]s. Groups (U/t(false)) only keep
 * the key hash; nodes (o/t(true)) nest the tree.
 */
class r_2(@JvmField val context: Context) : m_2 {
    /** Compound key hash of the current group. */
    @JvmField var P: Int = 0

    /** The applier (always a node applier here). */
    @JvmField val a: Any = e_2()

    /** Always inserting: every run builds new nodes. */
    @JvmField var O: Boolean = true

    @JvmField val root: UiNode = UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.BOX, null) }
    private val nodes = ArrayList<UiNode>().also { it.add(root) }
    private val groups = ArrayList<Int>()
    private var remembered: Any? = null

    val current: UiNode get() = nodes[nodes.size - 1]

    /** Skipping: never, as nothing is cached between runs. */
    fun B(): Boolean = false

    override fun P() {}

    /** Starts a replaceable group. */
    fun U(key: Int) {
        groups.add(P)
        P = Integer.rotateLeft(P, 3) xor key
    }

    /** Ends a group, or with [isNode] the current node. */
    fun t(isNode: Boolean) {
        if (isNode) {
            if (nodes.size > 1) nodes.removeAt(nodes.size - 1)
        } else if (groups.isNotEmpty()) {
            P = groups.removeAt(groups.size - 1)
        }
    }

    /** The values provided to the body (read through [m]). */
    fun p(): Any? = null

    fun X() {}

    /** Creates a node with [factory], adds it to the current node and makes it current. */
    fun o(factory: Function0<*>) {
        val node = factory.invoke() as UiNode
        current.children.add(node)
        nodes.add(node)
    }

    fun i0() {}

    fun K(): Any? = remembered

    fun updateRememberedValue(value: Any?) {
        remembered = value
    }

    /** Reads a provided value (a composition local). */
    fun m(local: Any?): Any? = (local as standin.ui.LocalKey).provide(this)

    /** Adds a leaf node to the current node. */
    fun emit(node: UiNode) {
        current.children.add(node)
    }

    /** Adds [node], runs [content] inside it and closes it. */
    fun within(node: UiNode, content: () -> Unit) {
        current.children.add(node)
        nodes.add(node)
        try {
            content()
        } finally {
            nodes.remove(node)
        }
    }

    companion object {
        /** The composer behind any composer a body was given. */
        @JvmStatic
        fun of(composer: m_2?): r_2 = composer as r_2
    }
}

/** Float state (MutableFloatState). */
interface e0_2 {
    fun h(): Float

    fun i(value: Float)
}

/** Snapshot float state: hosts that read it compose again when it changes. */
class U0_2(initial: Float) : e0_2 {
    private val state = standin.ui.StandInState(initial)

    override fun h(): Float = state.getValue() as Float

    override fun i(value: Float) {
        state.setValue(value)
    }
}

/** Merged static helpers. */
object t_2 {
    /** Updater.set: applies [value] to the current node through [block]. */
    @JvmStatic
    fun f0(composer: m_2?, value: Any?, block: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<UiNode, Any?, Unit>).invoke(r_2.of(composer).current, value)
    }

    /** painterResource. */
    @JvmStatic
    fun V(id: Int, composer: m_2?): ResourcePainter = ResourcePainter(id)

    /** stringResource. */
    @JvmStatic
    fun m0(id: Int, composer: m_2?): String = r_2.of(composer).context.getString(id)

    /** stringResource with format arguments. */
    @JvmStatic
    fun n0(id: Int, args: Array<Any?>, composer: m_2?): String = r_2.of(composer).context.getString(id, *args)

    /** Int.sp. */
    @JvmStatic
    fun N(value: Int): Long = Units.sp(value.toFloat())

    /** updateChangedFlags. */
    @JvmStatic
    fun o0(flags: Int): Int = flags
}

/** Entry for screens: shows a body in a container and returns its host. */
fun UiHost.Companion.show(container: android.view.ViewGroup, body: (r_2) -> Unit): UiHost =
    UiHost(container, body).also { it.compose() }
