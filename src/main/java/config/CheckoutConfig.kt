package config

import repository.ConfigRepository

/** Checkout switches read from the remote configuration. */
open class CheckoutConfig(private val configRepository: ConfigRepository = ConfigRepository()) {
    /** Whether checkouts go through the new checkout sheet and payment fragment. */
    open fun isNewPaymentFlowEnabled(): Boolean = configRepository.getBoolean(NEW_PAYMENT_FLOW_KEY, true)

    companion object {
        const val NEW_PAYMENT_FLOW_KEY = "new_payment_flow_enabled"
    }
}
