/*
 * Records the user's choice of payment method on the checkout view model and tracks it as a
 * selection-from-list analytics event.
 */
package app.checkout2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods

internal suspend fun paymentMethodSelectedContinuation(
    viewModel: CheckoutViewModel,
    paymentMethods: PaymentMethods
) {
    viewModel.isPaymentMethodSelectedByUser = true
    viewModel.isDefaultPaymentMethod = false
    viewModel.selectedPaymentMethodFlow.value = paymentMethods
    // Vouchers always count as saved. Any other method counts as saved only when the view model's
    // selectedPaymentMethod has providerType ADYEN_SAVED_PAYMENT.
    val isSavedMethod = paymentMethods.paymentProvider ==
        PaymentProvider.VOUCHER ||
        viewModel.selectedPaymentMethod.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT
    // Payment type and item type can be null, for example when no item is loaded, and are then
    // tracked as null.
    val paymentType = paymentMethods.paymentType?.name
    val itemType = viewModel.getItem()?.itemTypeForTrackingValue()
    val pairs = arrayOf(
        AnalyticsParam.PAYMENT_METHOD to paymentType,
        AnalyticsParam.PAYMENT_PROVIDER to paymentMethods.paymentProvider,
        AnalyticsParam.IS_SAVED_PAYMENT_METHOD to isSavedMethod,
        AnalyticsParam.ITEM_TYPE to itemType
    )
    viewModel.trackEvent(
        AnalyticsEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
        mapOf(*pairs)
    )
}
