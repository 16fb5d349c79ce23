// Stand-in for the Compose runtime under the names the checkout's Compose body
// (app.checkout.CheckoutDestinationContent, CreateOrderStateContent) calls: ComposerApi = Composer,
// ComposerImplementation = ComposerImpl, Slots.EMPTY = Composer.Empty, MutableValue /
// MutableLongValue = MutableState / MutableLongState, SnapshotLongValue = mutableLongStateOf,
// StructuralPolicy = structuralEqualityPolicy, Effects = rememberCoroutineScope / LaunchedEffect /
// Updater.set, ScopeHolder = the remembered coroutine scope, NodeApplier = Applier,
// SkippableUpdate = SkippableUpdater.
// It runs on the shared stand-in UI runtime (standin.ui): what a body emits goes into the node
// tree of a T.r_2, and CheckoutUiHost lays that tree out as plain Android views. Unlike a bare
// T.r_2 run, remembered values (slots) live on in the host between runs, keyed by group path.
package runtime

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import standin.ui.UiNode
import standin.ui.ViewRenderer
import kotlin.coroutines.CoroutineContext

/** Composer: what a Compose body receives. */
abstract class ComposerApi {
    /** The stand-in UI composer the body's nodes go into. */
    abstract val ui: T.r_2

    /** The host that runs the body and keeps its remembered values. */
    abstract val host: CheckoutUiHost
}

/** The value of a slot nothing was remembered in yet. */
object Slots {
    @JvmField
    val EMPTY: Any = Any()
}

/** The applier of layout nodes (the only applier here). */
object NodeApplier

/** Equality policy of state values: structural. */
object StructuralPolicy {
    @JvmField
    val INSTANCE: Any = StructuralPolicy
}

/** The coroutine scope remembered by a body (rememberCoroutineScope). */
class ScopeHolder(val scope: CoroutineScope)

/** ComposerImpl: groups, remembered slots and nodes of one run of a body. */
class ComposerImplementation(
    override val host: CheckoutUiHost,
    override val ui: T.r_2,
) : ComposerApi() {
    private class Frame(val path: String) {
        var slot = 0
        var lastSlot: String? = null
        val childGroups = HashMap<Int, Int>()
    }

    private val frames = ArrayList<Frame>().also { it.add(Frame("")) }
    private val top: Frame get() = frames[frames.size - 1]

    /** Compound key hash of the current group. */
    val compoundKeyHash: Int get() = top.path.hashCode()

    /** The applier: always the node applier. */
    val applier: Any get() = NodeApplier

    /** Always inserting: every run builds the node tree anew (slots persist). */
    val inserting: Boolean get() = true

    fun startGroup(key: Int) {
        val parent = top
        val occurrence = parent.childGroups.getOrElse(key) { 0 }
        parent.childGroups[key] = occurrence + 1
        frames.add(Frame("${parent.path}/$key.$occurrence"))
    }

    /** Ends the current group, or with [isNode] the current node. */
    fun end(isNode: Boolean) {
        if (isNode) {
            ui.t(true)
        } else if (frames.size > 1) {
            frames.removeAt(frames.size - 1)
        }
    }

    /** The value remembered in the next slot of the current group, or [Slots.EMPTY]. */
    fun nextSlot(): Any? {
        val frame = top
        val key = "${frame.path}#${frame.slot++}"
        frame.lastSlot = key
        return host.slot(key)
    }

    /** Remembers [value] in the slot just read. */
    fun updateValue(value: Any?) {
        val key = top.lastSlot ?: nextSlot().let { top.lastSlot!! }
        host.remember(key, value)
    }

    /** The provided values (composition locals): none here. */
    fun currentLocalMap(): Any? = null

    fun startReusableNode() {}

    /** Creates a node with [factory] under the current node and makes it current. */
    fun createNode(factory: Function0<*>) {
        ui.o(factory)
    }

    fun useNode() {}
}

/** MutableState of a body: writing a new value runs the body's host again. */
class MutableValue(initial: Any?, private val host: CheckoutUiHost?) : MutableState<Any?> {
    private var current: Any? = initial

    override var value: Any?
        get() = current
        set(newValue) {
            if (current == newValue) return
            current = newValue
            host?.invalidate()
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}

/** MutableLongState of a body. */
class MutableLongValue(initial: Long, private val host: CheckoutUiHost?) : MutableLongState {
    private var current: Long = initial

    override var longValue: Long
        get() = current
        set(newValue) {
            if (current == newValue) return
            current = newValue
            host?.invalidate()
        }

    override fun component1(): Long = longValue

    override fun component2(): (Long) -> Unit = { longValue = it }
}

/** mutableLongStateOf. */
fun SnapshotLongValue(initial: Long): MutableLongValue = MutableLongValue(initial, CheckoutUiHost.composing)

/** SkippableUpdater: the node updater the modifier materializer receives. */
fun SkippableUpdate(composer: ComposerApi): T.N0_2 = T.N0_2(composer.ui)

/** Effects and node updates. */
object Effects {
    /** rememberCoroutineScope's scope: the host's scope. */
    @JvmStatic
    fun createCompositionScope(context: CoroutineContext, composer: ComposerApi): ScopeHolder =
        ScopeHolder(composer.host.scope + context)

    /** LaunchedEffect: runs [block] once per distinct [key]; a new key cancels the old run. */
    @JvmStatic
    fun launchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: ComposerApi) {
        val impl = composer as ComposerImplementation
        val previous = impl.nextSlot()
        if (previous is LaunchedEffectRun && previous.key == key) return
        (previous as? LaunchedEffectRun)?.job?.cancel()
        impl.updateValue(LaunchedEffectRun(key, composer.host.scope.launch(block = block)))
    }

    /** Updater.set: applies [value] to the current node. */
    @JvmStatic
    fun update(composer: ComposerApi, value: Any?, setter: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (setter as Function2<UiNode, Any?, Unit>).invoke(composer.ui.current, value)
    }

    private class LaunchedEffectRun(val key: Any?, val job: Job)
}

/**
 * Runs a Compose body and shows what it emits in [container]. Remembered values and flow
 * subscriptions live here between runs; a state or flow change runs the body again.
 */
class CheckoutUiHost(
    val container: ViewGroup,
    parentScope: CoroutineScope,
    private val body: (ComposerImplementation) -> Unit,
) {
    private val job = SupervisorJob(parentScope.coroutineContext[Job])

    /** The scope of the body's effects and subscriptions; it ends with [dispose]. */
    val scope: CoroutineScope = CoroutineScope(parentScope.coroutineContext + job)
    private var disposed = false
    private val slots = HashMap<String, Any?>()
    private val observed = HashSet<StateFlow<*>>()
    private var pending = false

    /** The node tree of the last run. */
    var root: UiNode? = null
        private set

    internal fun slot(key: String): Any? = if (slots.containsKey(key)) slots[key] else Slots.EMPTY

    internal fun remember(key: String, value: Any?) {
        slots[key] = value
    }

    /** Runs the body again whenever [flow] changes. */
    fun observe(flow: StateFlow<*>) {
        if (observed.add(flow)) {
            scope.launch { flow.drop(1).collect { invalidate() } }
        }
    }

    fun compose() {
        pending = false
        if (disposed) return
        val composer = ComposerImplementation(this, T.r_2(container.context))
        val outer = composing
        composing = this
        try {
            body(composer)
        } finally {
            composing = outer
        }
        root = composer.ui.root
        container.removeAllViews()
        composer.ui.root.children.forEach { container.addView(ViewRenderer.create(it, container)) }
    }

    /** The body's content left the screen: nothing runs any more. */
    fun dispose() {
        disposed = true
        job.cancel()
    }

    /** Runs the body again on the main thread. */
    fun invalidate() {
        if (pending || disposed) return
        pending = true
        Handler(Looper.getMainLooper()).post { if (pending) compose() }
    }

    companion object {
        /** The host whose body is running now, if any. */
        @JvmField
        var composing: CheckoutUiHost? = null
    }
}

/** A State read from a flow, current on every run. */
private class FlowValue<T>(private val flow: StateFlow<T>) : State<T> {
    override val value: T get() = flow.value
}

internal fun <T> collectFlow(flow: StateFlow<T>, composer: ComposerApi): State<T> {
    composer.host.observe(flow)
    return FlowValue(flow)
}

internal fun newMutableValue(value: Any?): MutableValue = MutableValue(value, CheckoutUiHost.composing)

/** collectAsState on this runtime (entry for state.StateFunctions). */
fun <T> collectFlowOf(flow: StateFlow<T>, composer: ComposerApi): State<T> = collectFlow(flow, composer)

/** mutableStateOf on this runtime (entry for state.StateFunctions). */
fun mutableValueOf(value: Any?): MutableValue = newMutableValue(value)
