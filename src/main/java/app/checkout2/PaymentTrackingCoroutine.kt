package app.checkout2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Preselects a payment method, then sends the checkout screen event if isCheckoutScreenTracked is
 * false and a price specification is known.
 */
@Suppress("RedundantSuspendModifier")
private class PaymentTrackingCoroutine(
    private val items: List<PaymentMethods>,
    private val viewModel: CheckoutViewModel,
    private val savedMethod: PaymentMethods?,
    private val satispayMethod: PaymentMethods?,
    private val isGooglePayAvailable: Boolean,
    private val googlePayMethod: PaymentMethods?,
    private val cardMethod: PaymentMethods?,
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // Picks the payment method to preselect
        if (items.isEmpty()) {
            // Branches are tried in order: saved card, Satispay, Google Pay, card. If none matches,
            // the flow and the flag keep their previous values.
            when {
                savedMethod != null -> {
                    viewModel.selectedPaymentMethodFlow.value = savedMethod
                    viewModel.isDefaultPaymentMethod = true
                }
                satispayMethod != null -> {
                    viewModel.selectedPaymentMethodFlow.value = satispayMethod
                    viewModel.isDefaultPaymentMethod = true
                }
                isGooglePayAvailable -> {
                    viewModel.selectedPaymentMethodFlow.value = googlePayMethod
                    viewModel.isDefaultPaymentMethod = true
                }
                cardMethod != null -> {
                    viewModel.selectedPaymentMethodFlow.value = cardMethod
                    viewModel.isDefaultPaymentMethod = true
                }
            }
        } else {
            // A non-empty list always wins over the other candidates, and its first entry is
            // preselected.
            viewModel.selectedPaymentMethodFlow.value = items[0]
            viewModel.isDefaultPaymentMethod = true
        }

        // The checkout screen is tracked once, after the price is known
        if (!viewModel.isCheckoutScreenTracked && viewModel.priceSpecification != null) {
            val item = viewModel.getItem()
            val selectedPayment = viewModel.selectedPaymentMethod.value
            // With a null item, stock is 0, the ids are empty and HAS_PURCHASE_LIMIT is true,
            // since null == 0 is false. IS_SAVED_PAYMENT_METHOD is true or null, never false.
            val params = hashMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.AVAILABLE_STOCK to (item?.itemsAvailable ?: 0),
                AnalyticsParam.HAS_PURCHASE_LIMIT to !(item?.userPurchaseLimit == 0),
                AnalyticsParam.HAS_DEFAULT_PAYMENT_METHOD to viewModel.isDefaultPaymentMethod,
                AnalyticsParam.IS_SAVED_PAYMENT_METHOD to
                    (if (selectedPayment?.providerType == ProviderType.ADYEN_SAVED_PAYMENT) true else null),
                AnalyticsParam.PAYMENT_METHOD to selectedPayment?.paymentType?.name,
                AnalyticsParam.PAYMENT_PROVIDER to selectedPayment?.paymentProvider,
                AnalyticsParam.THREE_DS_ERROR_MESSAGE to viewModel.userRepo.getUserSettings().showCardIssueWarning,
                AnalyticsParam.ITEM_ID to (item?.information?.itemId ?: ""),
                AnalyticsParam.STORE_ID to (item?.store?.storeId ?: ""),
                AnalyticsParam.ITEM_TYPE to item?.itemTypeForTrackingValue(),
            )
            // ADDRESS_PREFILLED is only added for manufacturer items when isAddressPrefilled is
            // not null.
            if (item?.itemType == ItemType.MANUFACTURER) {
                viewModel.isAddressPrefilled?.let {
                    params[AnalyticsParam.ADDRESS_PREFILLED] = it
                }
            }
            viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_CHECKOUT, params)
            viewModel.eventTrackingManager.analytics.setUserAttributes(
                mapOf(AnalyticsParam.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to !viewModel.isDefaultPaymentMethod),
            )
            // Set after tracking so that later runs skip this block.
            viewModel.isCheckoutScreenTracked = true
        }
    }
}

/** Preselects the default payment method and tracks the checkout screen once. */
internal suspend fun selectDefaultPaymentMethod(
    items: List<PaymentMethods>,
    viewModel: CheckoutViewModel,
    savedMethod: PaymentMethods?,
    satispayMethod: PaymentMethods?,
    isGooglePayAvailable: Boolean,
    googlePayMethod: PaymentMethods?,
    cardMethod: PaymentMethods?,
) = PaymentTrackingCoroutine(items, viewModel, savedMethod, satispayMethod, isGooglePayAvailable, googlePayMethod, cardMethod).run()
