// Stand-in for Compose's ComposeUiNode.Companion under the name the code calls (A0.k_2): the node
// constructor and the setters of measure policy, locals and key hash, on the stand-in UI runtime.
package A0

import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiNode

object k_2 {
    /** Constructor. */
    @JvmField
    val b: Function0<UiNode> = { UiNode(NodeKind.LAYOUT) }

    /** SetMeasurePolicy. */
    @JvmField
    val e: Function2<UiNode, Any?, Unit> = { node, policy -> node.policy = policy as LayoutPolicy? }

    /** SetResolvedCompositionLocals. */
    @JvmField
    val d: Function2<UiNode, Any?, Unit> = { _, _ -> }

    /** SetCompositeKeyHash. */
    @JvmField
    val f: Function2<UiNode, Any?, Unit> = { _, _ -> }
}
