package app.checkout

import runtime.ComposerApi
import standin.ui.NodeKind
import standin.ui.UiNode

/** The checkout's fixed composable pieces. */
object CheckoutSingletons {
    /** The loading overlay shown over the checkout until its price is known. */
    @JvmField
    val overlayContent: Function3<Any?, ComposerApi, Int, Unit> = { _, composer, _ ->
        composer.ui.emit(UiNode(NodeKind.PROGRESS))
    }
}
