// Stand-in for ComposeUiNode.Constructor / SetMeasurePolicy / SetResolvedCompositionLocals /
// SetCompositeKeyHash under the names the checkout's Compose body calls, on the stand-in UI
// runtime (standin.ui).
package node

import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiNode

object NodeSetters {
    @JvmField
    val CONSTRUCTOR: () -> UiNode = { UiNode(NodeKind.LAYOUT) }

    @JvmField
    val SET_MEASURE_POLICY: (UiNode, Any?) -> Unit = { node, policy -> node.policy = policy as? LayoutPolicy }

    @JvmField
    val SET_LOCALS: (UiNode, Any?) -> Unit = { _, _ -> }

    @JvmField
    val SET_KEY_HASH: (UiNode, Any?) -> Unit = { _, _ -> }
}
