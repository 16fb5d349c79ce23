/*
 * Builds the checkout sheet as a tree of UiNode objects. render opens a column and emits text and
 * button nodes chosen by the item kind and the state passed in, then wires each button straight to
 * one of the caller's callbacks. The object keeps no state of its own. The two MutableState
 * arguments are written, one during render and one by the price link, so the caller can react to
 * them. format turns a Price into the text used for the total and voucher lines.
 */
package content

import androidx.compose.runtime.MutableState
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.PickupInterval
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserAddress
import measure.Coordinates
import runtime.ComposerApi
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiNode
import java.util.Locale

/**
 * The checkout sheet's main content: item, pickup or delivery, quantity with + and -, price,
 * payment method, address for parcels, terms and the reserve button. Emitted on the checkout's
 * stand-in UI runtime.
 */
object CheckoutContent {
    /**
     * Each call emits the full sheet from its arguments alone, and nothing is remembered between
     * calls.
     */
    @JvmStatic
    fun render(
        priceSpecification: PriceSpecification?,
        quantity: Int,
        voucherPrice: Price?,
        pickupInterval: PickupInterval?,
        logoUrl: String?,
        displayName: String?,
        termsUrl: String?,
        onClose: () -> Any?,
        purchaseLimit: Int?,
        onIncrement: () -> Any?,
        onDecrement: () -> Any?,
        onBack: () -> Unit,
        onChoosePaymentMethod: () -> Unit,
        onPay: () -> Unit,
        onEditAddress: () -> Any?,
        onAddAddress: () -> Any?,
        selectedPaymentMethod: PaymentMethods?,
        onLinkClicked: (String) -> Unit,
        isLoading: Boolean,
        isManufacturerItem: Boolean,
        coverUrl: String?,
        isoCode: String?,
        estimatedDelivery: String?,
        userAddress: UserAddress?,
        deliveryLabel: String,
        hasBankTransactionFee: Boolean,
        showCardIssueWarning: Boolean,
        voucherCoversPrice: Boolean,
        itemLabel: String,
        popupAnchor: MutableState<Any?>,
        overlayHidden: MutableState<Any?>,
        onShowPopup: () -> Unit,
        composer: ComposerApi,
        changed: Int,
        changed1: Int,
        changed2: Int,
        changed3: Int,
    ) {
        // All string resources below are resolved through this context from the UI runtime.
        val ui = composer.ui
        val context = ui.context
        // The loading overlay goes once a price is known.
        if (priceSpecification != null && overlayHidden.value != true) overlayHidden.value = true
        // This is a vertical column node, and the nodes emitted in the within block below are
        // placed in it.
        val column = UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.COLUMN, null) }
        ui.within(column) {
            ui.emit(text(displayName ?: ""))
            ui.emit(text(itemLabel))
            if (isManufacturerItem) {
                ui.emit(text(deliveryLabel))
                estimatedDelivery?.let { ui.emit(text(context.getString(R.string.checkout_estimated_delivery, it))) }
                // Joins the non-null name and address lines with commas, so name "A", line1 null
                // and line2 "B" gives "A, B"; a null userAddress gives null.
                val address = userAddress?.let { listOfNotNull(it.name, it.addressLine1, it.addressLine2).joinToString(", ") }
                // A null or empty result means there is no address to show, so the add button is
                // offered instead of the edit button.
                if (address.isNullOrEmpty()) {
                    ui.emit(button(context.getString(R.string.checkout_add_address), onAddAddress))
                } else {
                    ui.emit(text(address))
                    ui.emit(button(context.getString(R.string.checkout_edit_address), onEditAddress))
                }
            } else if (pickupInterval?.intervalStart != null) {
                // This runs only for non-manufacturer items with a known start time; a missing end
                // shows as an empty string.
                ui.emit(text(context.getString(R.string.checkout_pickup, pickupInterval.intervalStart, pickupInterval.intervalEnd ?: "")))
            }
            val row = UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.ROW, null) }
            // The quantity stepper: - and + only call back, and the shown number changes only when
            // the caller passes a new quantity.
            ui.within(row) {
                ui.emit(button("-", onDecrement))
                ui.emit(text(quantity.toString()))
                ui.emit(button("+", onIncrement))
            }
            // Hidden when the limit is null, zero or negative; a limit of 3 shows the limit text
            // with 3.
            purchaseLimit?.takeIf { it > 0 }?.let { ui.emit(text(context.getString(R.string.checkout_purchase_limit, it))) }
            priceSpecification?.total?.let { total ->
                ui.emit(text(context.getString(R.string.checkout_total, format(total))))
                // The info link opens the price popup, anchored under the total.
                ui.emit(
                    UiNode(NodeKind.CLICKABLE_TEXT).also {
                        it.text = context.getString(R.string.checkout_price_info_link)
                        // Sets the anchor before calling onShowPopup so the popup can read it; the
                        // coordinates here are always zero.
                        it.onOffsetClick = {
                            popupAnchor.value = Coordinates(0, 0, 0, 0)
                            onShowPopup()
                        }
                    },
                )
            }
            // The voucher line shows only when the voucher amount is positive.
            voucherPrice?.takeIf { it.minorUnits > 0 }?.let { ui.emit(text(context.getString(R.string.checkout_voucher_available, format(it)))) }
            // When voucherCoversPrice is true, the payment method button is left out entirely.
            if (!voucherCoversPrice) {
                // The label falls back from the method's display name to its payment type name,
                // and then to the choose-method text when there is no method.
                val method = selectedPaymentMethod?.displayName ?: selectedPaymentMethod?.paymentType?.name
                ui.emit(
                    button(method ?: context.getString(R.string.checkout_choose_payment_method), onChoosePaymentMethod),
                )
            }
            if (hasBankTransactionFee) ui.emit(text(context.getString(R.string.checkout_bank_fee)))
            if (showCardIssueWarning) ui.emit(text(context.getString(R.string.checkout_card_issue_warning)))
            // The terms link shows only for a non-empty URL, and a click passes that URL to
            // onLinkClicked.
            termsUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                ui.emit(
                    UiNode(NodeKind.CLICKABLE_TEXT).also {
                        it.text = context.getString(R.string.checkout_terms)
                        it.onOffsetClick = { onLinkClicked(url) }
                    },
                )
            }
            // The reserve button is disabled while isLoading is true, so it cannot be pressed
            // again until loading ends.
            ui.emit(
                button(context.getString(R.string.checkout_reserve), onPay).also { it.enabled = !isLoading },
            )
        }
    }

    private fun text(value: CharSequence): UiNode = UiNode(NodeKind.TEXT).also { it.text = value }

    /**
     * Wraps onClick so that its return value is dropped.
     */
    private fun button(label: CharSequence, onClick: () -> Any?): UiNode =
        UiNode(NodeKind.BUTTON).also {
            it.text = label
            it.onClick = { onClick() }
        }

    /** A price in its currency, from minor units: 450 EUR cents gives "4.50 EUR". */
    fun format(price: Price): String {
        // Negative decimals count as 0, which gives a whole number with no decimal point.
        val decimals = price.decimals.coerceAtLeast(0)
        var divisor = 1.0
        // divisor becomes 10 to the power of decimals; 2 decimals gives 100.
        repeat(decimals) { divisor *= 10 }
        // Locale.ROOT keeps a dot as the decimal mark whatever the device locale is: 1999 with 2
        // decimals gives 19.99, and 7 with 0 decimals gives 7.
        val amount = String.format(Locale.ROOT, "%.${decimals}f", price.minorUnits / divisor)
        // A null currency is dropped, which leaves just the number.
        return listOfNotNull(amount, price.currency).joinToString(" ")
    }
}
