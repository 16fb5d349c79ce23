/*
 * Opens the order screen or the store screen for a given order, chosen by kind. Kinds 0 and 2 open
 * the order. All other kinds open store selection for the order's store, but only for non-charity
 * orders, so a charity order does nothing there.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

class OrderNavigationAction(
    private val order: Order,
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(
        activity: SurpriseBagOrderActivity,
        order: Order,
        kind: Int,
    ) : this(order, activity, kind)

    override fun invoke() = perform()

    fun perform() {
        with(SurpriseBagOrderActivity) {
            when (kind) {
                0 -> activity.startOrderActivity(
                    order = order,
                )
                1 -> if (!order.isCharity) {
                    activity.startStoreSelectActivity(order.storeId)
                }
                2 -> activity.startOrderActivity(
                    order = order,
                )
                3 -> if (!order.isCharity) {
                    activity.startStoreSelectActivity(order.storeId)
                }
                else -> if (!order.isCharity) {
                    activity.startStoreSelectActivity(order.storeId)
                }
            }
        }
    }
}
