/*
 * Reports whether the view model's stored payment is captured or authorized by asking the payment
 * repository for its current state.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.PaymentStatus

private suspend fun PaymentFragmentViewModel.CheckPaymentStatusCoroutine(): Boolean {
      val paymentId = this.paymentId ?: return false

      val result = paymentRepository.getPaymentStatus(paymentId)
      val statusResponse = result.getOrNull()

      // A failed request leaves statusResponse null, so both comparisons fail and the result is
      // false.
      return statusResponse?.state == PaymentStatus.CAPTURED ||
             statusResponse?.state == PaymentStatus.AUTHORIZED
  }

/** Whether the stored payment is already authorized or captured. */
internal suspend fun checkPaymentStatus(viewModel: PaymentFragmentViewModel): Boolean = viewModel.CheckPaymentStatusCoroutine()
