/*
 * Confirms a redeemed order by fetching it through the invitation repository. It accepts the order
 * only in the REDEEMED state and otherwise emits an ORDER_NOT_REDEEMABLE ApiException. An accepted
 * order is published to both order flows, written to the dao and tracked, while a failed fetch is
 * emitted on events. isLoading is cleared on every exit path.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import api.ApiException
import com.app.tgtg.model.remote.order.OrderState

suspend fun redeemOrder(pickupViewModel: PickupViewModel, orderId: String, method: String) {
    val orderResult = pickupViewModel.invitationRepository.fetchOrder(orderId, false)

    if (orderResult.isSuccess) {
        val order = orderResult.getOrThrow()
        // Only an order that comes back in the redeemed state is accepted
        if (order.state != OrderState.REDEEMED) {
            pickupViewModel.events.emit(ApiException("ORDER_NOT_REDEEMABLE", null, null))
            pickupViewModel.isLoading.value = false
            return
        }
        // stateOrder is the single instance shown in orderState, stored by the dao and used for
        // the analytics parameters.
        val stateOrder = order.copy(state = OrderState.REDEEMED)

        pickupViewModel.orderState.value = stateOrder
        pickupViewModel.orderStateFlow.value = OrderState.REDEEMED
        pickupViewModel.orderRepository.dao.updateOrder(stateOrder)

        val params =
            mapOf(
                AnalyticsParam.ITEM_TYPE to stateOrder.orderType,
                AnalyticsParam.COLLECTION_TYPE to pickupViewModel.collectionType(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to stateOrder.pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.ORDER_ID to stateOrder.orderId,
                AnalyticsParam.STATE to stateOrder.state,
                AnalyticsParam.METHOD to method,
            )
        pickupViewModel.analytics.track(AnalyticsEvent.OTHER_PURCHASE_COLLECTED, params)
        pickupViewModel.trackEvent(AnalyticsEvent.BRAZE_CORE_DELEGATION_COLLECTOR_PURCHASE_REDEEMED, null)
        pickupViewModel.isLoading.value = false
    } else {
        pickupViewModel.isLoading.value = false
        pickupViewModel.events.emit(orderResult.exceptionOrNull()!!)
    }
}
