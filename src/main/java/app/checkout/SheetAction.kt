/*
 * Runs one of several checkout sheet actions, chosen by caseIndex, when invoked as a no-argument
 * function. invoke sends every index to runAction, which switches on caseIndex again. Depending on
 * the index, it navigates, dismisses the sheet, or launches a cart or order coroutine in the view
 * model's viewModelScope, which is cancelled if that view model is cleared.
 */
package app.checkout

import app.checkout2.IncreaseQuantityCoroutine
import app.checkout2.decreaseQuantityContinuation
import app.checkout2.orderCreateContinuation
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * caseIndex is fixed at construction, so each instance always performs the same action. Indexes
 * above 8 or below 0 dismiss the sheet.
 */
class SheetAction(val sheet: CheckoutSheet, val caseIndex: Int): Function0<Any?> {
    override fun invoke() {
        when (caseIndex) {
            0 -> runAction()
            1 -> runAction()
            2 -> runAction()
            3 -> runAction()
            4 -> runAction()
            5 -> runAction()
            6 -> runAction()
            7 -> runAction()
            8 -> runAction()
            else -> runAction()
        }
    }
    fun runAction() {
        val fragment = this.sheet
        when (caseIndex) {
            0 -> {
                // Nothing happens while the sheet has no navController.
                fragment.navController?.navigate("checkout")
            }
            1 -> {
                fragment.dismiss()
            }
            2 -> {
                val viewModel = fragment.checkoutViewModel()
                viewModel.viewModelScope
                    .launch { orderCreateContinuation(viewModel, fragment) }
                fragment.checkoutViewModel().trackCheckoutReserve()
            }
            3 -> {
                fragment.dismiss()
            }
            4 -> {
                fragment.dismiss()
            }
            5 -> {
                val viewModel = fragment.checkoutViewModel()
                viewModel.viewModelScope
                    .launch { IncreaseQuantityCoroutine(viewModel).run() }
            }
            6 -> {
                val viewModel = fragment.checkoutViewModel()
                viewModel.viewModelScope
                    .launch { decreaseQuantityContinuation(viewModel) }
            }
            7 -> {
                // Unlike case 8, this path leaves isCheckoutScreenTracked unchanged.
                fragment.navController?.navigate("parcelAddress")
            }
            8 -> {
                // The flag is set even when navController is null and the address form does not
                // open.
                fragment.checkoutViewModel().isCheckoutScreenTracked = true
                fragment.navController?.navigate("parcelAddress")
            }
            else -> {
                fragment.dismiss()
            }
        }
    }

}
