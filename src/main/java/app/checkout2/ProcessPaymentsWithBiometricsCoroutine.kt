/*
 * Submits the order's payments the same way as processPayments. Once the single payment is
 * confirmed paid and biometrics are enabled, it also fetches biometrics for the stored payment id
 * before finishing the order.
 */
package app.checkout2

import app.core.ErrorEvent
import com.app.tgtg.model.remote.order.Payments

private suspend fun PaymentFragmentViewModel.ProcessPaymentsWithBiometricsCoroutine(
      orderId: String,
      paymentList: List<Payments>
  ) {
      val result = paymentRepository.processPayments(orderId, paymentList)

      result.exceptionOrNull()?.let { exception ->
          getEvents().value = ErrorEvent(exception)
          finishPayment(orderId)
          return
      }

      val paymentsResponse = result.getOrThrow()

      if (paymentsResponse.hasMultiplePayments) {
          // The payments are appended to payments and selection is shown, so payment status is not
          // checked on this path.
          payments.addAll(paymentsResponse.payments)
          showPaymentSelection(orderId)
          return
      }

      val selectedPayment = paymentsResponse.payments[0]
      setPaymentId(selectedPayment.paymentId)

      if (PaymentFragmentViewModel.fetchPaymentStatus(this, selectedPayment.paymentId)) {
          if (biometricsEnabled) {
              // paymentId was just set from selectedPayment; a failed biometrics fetch is ignored
              // and the order still finishes.
              paymentId?.let { paymentId ->
                  paymentRepository.getBiometrics(paymentId).getOrNull()?.let { biometrics ->
                      biometricsResponse = biometrics
                  }
              }
          }
          finishOrder(orderId)
      }
  }

internal suspend fun processPaymentsWithBiometrics(viewModel: PaymentFragmentViewModel, orderId: String, paymentList: List<Payments>) =
    viewModel.ProcessPaymentsWithBiometricsCoroutine(orderId, paymentList)
