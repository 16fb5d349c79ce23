/*
 * Draws one of three checkout sheet bodies, picked by a fixed variant number, and reads item and
 * payment data from the host's checkout view model. Variant 0 shows allergen details. Variant 1
 * shows a donation section. Any other value expands the host's bottom sheet and shows the address
 * container. Button callbacks are SheetAction or HostAction objects bound to the host with a
 * numeric code.
 */
package app.checkout

import actions.HostAction
import app.checkout2.paymentMethodSelectedContinuation
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import com.app.tgtg.model.remote.item.response.DonationItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.AllergenDetails
import components.DonationSection
import androidx.compose.ui.platform.LocalUriHandler
import views.CheckoutAddressContainer

class CheckoutScreenContent(private val host: CheckoutSheet, private val variant: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The variant is fixed at construction, so an instance draws the same branch on every
        // recomposition.
        when (variant) {
            0 -> AllergenDetails(
                SheetAction(host, 0),
                SheetAction(host, 1),
                host.checkoutViewModel().item.value,
                host.checkoutViewModel().item.value?.information?.allergensInfo,
                host::onLinkClicked
            )
            // Selects the first charity method that is not a fake door, once per such method, not
            // on every recomposition of this branch.
            1 -> { host.checkoutViewModel().paymentMethodsFlow.collectAsState().value.filter { it.paymentProvider == PaymentProvider.CHARITY && it.paymentType != PaymentType.FAKE_DOOR }
                .firstOrNull()?.let { paymentMethods ->
                LaunchedEffect(paymentMethods) {
                    paymentMethodSelectedContinuation(host.checkoutViewModel(), paymentMethods)
                }
            }
                val uiHandle = LocalUriHandler.current
                // The item is cast to DonationItem, so variant 1 needs the view model's current
                // item to be a donation item; any other non-null item throws ClassCastException.
                DonationSection(
                    itemInformation = host.checkoutViewModel().item.value as DonationItem,
                    onDonate = SheetAction(host, 2),
                    onLinkClicked = HostAction(27, host, uiHandle),
                    onClose = SheetAction(host, 3)
                )
            }
            else -> {
                // A null bottom sheet behavior is skipped and the address container is still
                // shown, but the sheet is not forced open.
                val bottomSheet = host.bottomSheetBehavior
                if (bottomSheet != null) {
                    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
                CheckoutAddressContainer(
                    factory = CheckoutAddressContainerInflater,
                    update = CheckoutAddressContainerUpdater
                )
            }
        }
    }

}
