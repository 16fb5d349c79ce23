/*
 * Fetches an order by id, publishes it to orderFlow and starts follow-up work. A delegated order,
 * meaning collection offered or delegated, starts CollectDelegatedOrderLambda. Every loaded order
 * starts UpdateBriefOrderLambda with a brief form built from the current user's id. Both run as
 * separate coroutines, so processOrder is called without waiting for them. Failures are emitted to
 * the errors stream.
 */
package app.invitation

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.launch

internal class OrderStateLambda(
    private val viewModel: OrderViewModel,
    private val orderId: String
) {
    internal suspend operator fun invoke() {
        viewModel.loading.value = true

        val result: Result<Order> = viewModel.orderRepository.getOrder(orderId)

        val order: Order? = result.getOrNull()

        if (order != null) {
            viewModel.orderFlow.value = order

            if (order.state.isDelegated) {
                viewModel.viewModelScope.launch {
                    CollectDelegatedOrderLambda(viewModel, orderId)()
                }
            }

            // canRedeem is set only for REDEEMED orders, and for any other state its earlier value
            // stays.
            if (order.state == OrderState.REDEEMED) {
                // Only the redeeming user (or anyone, if none is set) may redeem
                viewModel.canRedeem = order.redeemingUserId == null
                        || order.redeemingUserId == viewModel.userSession.user().userId
            }

            val briefOrder =
                BriefOrder.orderToBriefOrder(viewModel.userSession.user().userId, order)

            viewModel.viewModelScope.launch {
                UpdateBriefOrderLambda(viewModel, briefOrder)()
            }

            // loading is cleared once processOrder returns, while the launched coroutines may
            // still be running.
            viewModel.processOrder(order)

            viewModel.loading.value = false
        } else {
            val e: Throwable = result.exceptionOrNull() ?: return
            viewModel.errors.emit(e)
            viewModel.loading.value = false
        }
    }

    private val OrderState.isDelegated: Boolean
        get() = this == OrderState.COLLECTION_OFFERED || this == OrderState.COLLECTION_DELEGATED
}
