package session

/** The payment in progress: cleared when a payment screen closes for good. */
object CheckoutSession {
    @JvmStatic
    fun clear() {
        PaymentFlowHolder.clear()
    }
}
