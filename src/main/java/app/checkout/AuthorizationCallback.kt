package app.checkout

import auth.AuthorizationListener
import com.app.tgtg.model.remote.order.AuthorizationPayload

class AuthorizationCallback(
    private val owner: PaymentFragment,
    private val variant: Int
) : AuthorizationListener {
    override fun onAuthorization(payload: AuthorizationPayload) {
        when (variant) {
            else -> {
                with(owner) {
                    clearErrors()
                    authorize(payload)
                }
            }
        }
    }
}
