/*
 * On each recomposition, collects createOrderState from the checkout view model and forces the
 * bottom sheet expanded. It then passes the current state, which may be null, to
 * CreateOrderStateView.render along with SheetAction(sheet, 9).
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.navigation.NavBackStackEntry
import orderstate.CreateOrderStateView
import runtime.ComposerApi
import state.StateFunctions
import androidx.compose.animation.AnimatedContentScope

class CreateOrderStateContent(val sheet: CheckoutSheet) :
    (AnimatedContentScope, NavBackStackEntry, ComposerApi, Int) -> Unit {

    override fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composerApi: ComposerApi,
        changed: Int,
    ) {
        val orderState = StateFunctions.collect(sheet.checkoutViewModel().createOrderState, composerApi)
        sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // The collected value is cast to CreateOrderState?, so the flow is expected to emit that
        // type or null.
        CreateOrderStateView.render(
            orderState.value as CreateOrderResponse.CreateOrderState?,
            SheetAction(sheet, 9),
            composerApi,
            0,
        )
    }
}
