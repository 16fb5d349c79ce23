/*
 * Fetches an item by id and returns the same Result. A success is stored under state key "item"
 * and in itemFlow, and a failure is posted to errors.
 */
package app.checkout2

import com.app.tgtg.model.remote.item.response.BasicItem

internal suspend fun fetchItemSuspend(
    viewModel: CheckoutViewModel,
    itemId: String
): Result<BasicItem> {
    return viewModel.paymentRepository.fetchItem(itemId).also {
        it.onSuccess { item ->
            viewModel.state["item"] = item
            viewModel.itemFlow.value = item
        }.onFailure {
            viewModel.errors.postValue(it)
        }
    }
}
