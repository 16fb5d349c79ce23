package session

import params.PaymentParams

/** Keeps the state of the payment in progress so that the item screen can reopen its payment screen. */
object PaymentFlowHolder {
    @Volatile
    private var paymentState: PaymentParams? = null

    fun save(params: PaymentParams) {
        paymentState = params
    }

    /** Throws when no payment was saved; the item screen asks only when it resumes a payment flow. */
    fun getPaymentState(): PaymentParams = paymentState ?: throw IllegalStateException("No payment flow to resume")

    fun clear() {
        paymentState = null
    }
}
