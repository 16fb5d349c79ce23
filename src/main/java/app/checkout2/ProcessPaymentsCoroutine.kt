/*
 * Submits the order's payments and acts on the response. A failure posts an error event and
 * finishes payment, and several payments go to selection. A single payment has its id stored and
 * is checked before the order is finished.
 */
package app.checkout2

import app.core.ErrorEvent
import com.app.tgtg.model.remote.order.Payments

private suspend fun PaymentFragmentViewModel.ProcessPaymentsCoroutine(
      orderId: String,
      paymentList: List<Payments>
  ) {
      val result = paymentRepository.processPayments(orderId, paymentList)

      result.exceptionOrNull()?.let { exception ->
          getEvents().value = ErrorEvent(exception)
          finishPayment(orderId)
          return
      }

      // Reached only on success, so getOrThrow returns the response here.
      val paymentsResponse = result.getOrThrow()

      if (paymentsResponse.hasMultiplePayments) {
          payments.addAll(paymentsResponse.payments)
          showPaymentSelection(orderId)
          return
      }

      // Indexing 0 requires the payments list to be non-empty.
      val selectedPayment = paymentsResponse.payments[0]
      setPaymentId(selectedPayment.paymentId)

      // The order continues only when the payment is paid; otherwise this returns without
      // further action.
      if (PaymentFragmentViewModel.fetchPaymentStatus(this, selectedPayment.paymentId)) {
          finishOrder(orderId)
      }
  }

internal suspend fun processPayments(viewModel: PaymentFragmentViewModel, orderId: String, paymentList: List<Payments>) =
    viewModel.ProcessPaymentsCoroutine(orderId, paymentList)
