/*
 * Reads an order's store name and state into the order screen's title and collection flags.
 */
package presentation

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/** What the surprise-bag order screen shows for an order. */
class SurpriseBagPresenter(val order: Order) {
    val title: String
        get() = order.storeNameAndBranch ?: ""

    val isDelegated: Boolean
        get() = order.state == OrderState.COLLECTION_DELEGATED || order.state == OrderState.COLLECTION_OFFERED

    /**
     * COLLECTION_DELEGATED counts both here and in isDelegated, while COLLECTION_OFFERED counts
     * only there.
     */
    val canBeCollected: Boolean
        get() = order.state == OrderState.ACTIVE || order.state == OrderState.COLLECTION_DELEGATED
}
