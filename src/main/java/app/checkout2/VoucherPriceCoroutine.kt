/*
 * Fetches the item's price specification in an async block, then copies its voucher amount and
 * maximum quantity into the view model, refreshes the price and clears loadingState.
 */
package app.checkout2

import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class VoucherPriceCoroutine(
    private val viewModel: CheckoutViewModel
) {

    suspend fun run(scope: CoroutineScope) {

        val responseDeferred = scope.async {

            viewModel.loadingState.value = true

            // Throws NullPointerException when no item is set.
            val item = viewModel.getItem()!!

            viewModel.paymentRepository.getPriceSpecification(
                item.information.itemId,
                viewModel.minQuantity,
                viewModel.quantityLimit
            )
        }

        // If the response is not an ExtendedPriceSpecification, the cast throws and loadingState
        // stays true.
        viewModel.priceSpecification = responseDeferred.await() as ExtendedPriceSpecification

        viewModel.voucherPriceFlow.value =
            viewModel.priceSpecification?.totalVoucherAmountAvailable

        viewModel.priceSpecification?.let {
            viewModel.maxQuantity = it.maxItemQuantityCount
        }

        // Runs only after priceSpecification and maxQuantity have been updated.
        viewModel.refreshPriceSpecification()

        viewModel.loadingState.value = false
    }
}
