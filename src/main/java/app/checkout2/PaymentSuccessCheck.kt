/*
 * Reports success only when the repository returns CAPTURED or AUTHORIZED for the view model's
 * paymentId. A missing paymentId, a failed fetch or any other state gives false.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.PaymentStatus

class PaymentSuccessCheck(
    private val viewModel: PaymentViewModel
) {
    suspend fun isPaymentSuccessful(): Boolean {
        val paymentId = viewModel.paymentId ?: return false
        val payment = viewModel.paymentRepository.getPaymentStatus(paymentId).getOrNull()
        return when (payment?.state) {
            PaymentStatus.CAPTURED, PaymentStatus.AUTHORIZED -> true
            else -> false
        }
    }
}
