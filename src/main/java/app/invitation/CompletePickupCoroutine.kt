/*
 * Finishes a collected order. It fetches the order by id, publishes it to the PickupViewModel's
 * order flows, stores it in the dao, sends collection analytics and may grant loyalty stamps,
 * while a failed fetch is emitted on events. isLoading is cleared on both branches. Stamps add the
 * quantity of pendingOrder, which OrderViewModel.redeem sets before calling.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import preferences.AppSettings
import repository.UserRepository

suspend fun completePickup(
    pickupViewModel: PickupViewModel,
    orderId: String,
    method: String,
) {
    pickupViewModel.isLoading.value = true
    val order = pickupViewModel.orderRepository.getOrder(orderId, null)
    if (order.isSuccess) {
        pickupViewModel.orderState.value = order.getOrThrow()
        pickupViewModel.orderStateFlow.value = order.getOrThrow().state
        pickupViewModel.isLoading.value = false
        pickupViewModel.orderRepository.dao.updateOrder(order.getOrThrow())

        val params =
            mapOf(
                AnalyticsParam.ITEM_TYPE to order.getOrThrow().orderType,
                AnalyticsParam.COLLECTION_TYPE to pickupViewModel.collectionType(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to order.getOrThrow().pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.ORDER_ID to order.getOrThrow().orderId,
                AnalyticsParam.STATE to order.getOrThrow().state,
                AnalyticsParam.METHOD to method,
            )
        pickupViewModel.analytics.track(AnalyticsEvent.OTHER_PURCHASE_COLLECTED, params)
        pickupViewModel.analytics.trackEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)

        // Stamps need a loyalty card, no business mode and at most 8 stamps already held.
        if (pickupViewModel.userSession.user().mobileUserLoyaltyCard != null &&
            !AppSettings.settings.getBoolean("isBusinessMode", false) &&
            pickupViewModel.userSession.stamps() <= 8
        ) {
            // Example: 7 stamps plus quantity 3 gives 10, capped to 9; no pending order adds 0.
            var stamps = (pickupViewModel.userSession.stamps() + (pickupViewModel.pendingOrder.value?.quantity ?: 0))
            // Stamps are capped at 9
            if (stamps > 9) stamps = 9
            // Keeps a repeated call on the same PickupViewModel from writing the stamps twice.
            if (!pickupViewModel.hasUpdatedStamps) {
                pickupViewModel.userSession.user().mobileUserLoyaltyCard?.setLoyaltyStamps(stamps)
                pickupViewModel.hasUpdatedStamps = true
            }
            // If the bonus sync fails the card is dropped, so later calls skip this branch.
            pickupViewModel.viewModelScope.launch {
                runCatching {
                    UserRepository.updateBonusStatus(pickupViewModel.userSession)
                }.onFailure {
                    pickupViewModel.userSession.user().mobileUserLoyaltyCard = null
                }
            }
        }
    } else {
        pickupViewModel.isLoading.value = false
        pickupViewModel.events.emit(order.exceptionOrNull()!!)
    }
}
