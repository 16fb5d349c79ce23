package app.checkout2

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutSheet
import app.checkout.PaymentFragment
import app.checkout.configRepository
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.launch
import listener.StateHolder
import logging.Logger

/**
 * Creates the order for the current item, then either opens PaymentFragment or publishes the
 * returned order state. A missing item or item id returns before loadingState is touched.
 */
internal suspend fun orderCreateContinuation(
    viewModel: CheckoutViewModel,
    stateHolder: StateHolder
) {
    val item = viewModel.getItem() ?: return
    val itemId = item.information?.itemId ?: return
    viewModel.loadingState.value = true
    val quantity = viewModel.quantityState.value.toInt()
    val userAddressId = viewModel.addressState.value?.userAddressId
    val result = viewModel.paymentRepository.createOrder(itemId, quantity, userAddressId)
    val exception = result.exceptionOrNull()
    // A failed request is published to errors as the exception itself and returns before
    // loadingState is reset.
    if (exception != null) {
        viewModel.errors.value = exception
        return
    }
    // Cannot throw here because the exception was checked to be null above.
    val createOrderResponse = result.getOrThrow()
    when (createOrderResponse.state) {
        CreateOrderResponse.CreateOrderState.SUCCESS -> {
            val orderId = createOrderResponse.order?.orderId
            viewModel.state["orderId"] = orderId
            // This cast is outside the try, so a holder that is not a CheckoutSheet throws
            // ClassCastException to the caller.
            val checkoutFragment = stateHolder as CheckoutSheet
            val currentItemId = checkoutFragment.checkoutViewModel().getItem()?.information?.itemId
            // The item is read again from the fragment's view model. If it is gone by now, the
            // order state is reset, processing is re-enabled and the order aborted instead of
            // opening payment.
            if (currentItemId == null) {
                val viewModel = checkoutFragment.checkoutViewModel()
                val scope = viewModel.viewModelScope
                scope.launch {
                    viewModel.resetOrderState(showLoadingItem = false)
                }
                checkoutFragment.isProcessing = false
                checkoutFragment.checkoutViewModel().abortStoredOrder()
                Toast.makeText(
                    checkoutFragment.requireContext(),
                    checkoutFragment.getString(R.string.pick_up_orders_generic_error_message),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // A missing return_url, a null item or a failure while showing the fragment lands
                // in the catch, which re-enables processing, aborts the order and shows a toast.
                try {
                    val paymentMethod = checkoutFragment.checkoutViewModel().selectedPaymentMethod.value
                    val returnUrl = checkoutFragment.requireArguments()
                        .getString("return_url")!!
                    val timestamp = System.currentTimeMillis()
                    val checkoutItemId = checkoutFragment
                        .checkoutViewModel()
                        .getItem()!!
                        .information
                        .itemId
                    // The donation screen hosts only the legacy payment dialog.
                    val legacy = checkoutFragment.requireActivity() is com.app.tgtg.activities.donations.DonationActivity ||
                        !config.CheckoutConfig(checkoutFragment.checkoutViewModel().configRepository).isNewPaymentFlowEnabled()
                    val paymentFragment = if (legacy) app.checkout.CheckoutFragment() else PaymentFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("selectedPaymentMethod", paymentMethod)
                    bundle.putBoolean("isDonation", false)
                    bundle.putString("returnUrl", returnUrl)
                    bundle.putLong("orderCreatedAt", timestamp)
                    bundle.putString("itemId", checkoutItemId)
                    paymentFragment.arguments = bundle
                    // dismissAllowingStateLoss does not throw if the fragment state was already
                    // saved, which can happen while createOrder suspends.
                    checkoutFragment.dismissAllowingStateLoss()
                    val activity = checkoutFragment.requireActivity() as AppCompatActivity
                    paymentFragment.show(activity.supportFragmentManager, if (legacy) "LegacyPaymentFragment" else "PaymentFragment")
                } catch (e: Exception) {
                    Logger.logException(e)
                    checkoutFragment.isProcessing = false
                    checkoutFragment.checkoutViewModel().abortStoredOrder()
                    Toast.makeText(
                        checkoutFragment.requireContext(),
                        checkoutFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Reached after both inner branches, so loadingState is cleared whether or not payment
            // opened.
            viewModel.loadingState.value = false
        }
        else -> {
            viewModel.loadingState.value = false
            viewModel.createOrderState.value = createOrderResponse.state
        }
    }
}
