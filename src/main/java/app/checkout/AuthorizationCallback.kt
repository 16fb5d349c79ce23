/*
 * Forwards an authorization payload to the owning PaymentFragment by clearing its errors and then
 * authorizing; every ordinal value takes the same branch.
 */
package app.checkout

import auth.AuthorizationListener
import com.app.tgtg.model.remote.order.AuthorizationPayload

class AuthorizationCallback(
    private val owner: PaymentFragment,
    private val ordinal: Int
) : AuthorizationListener {
    override fun onAuthorization(payload: AuthorizationPayload) {
        when (ordinal) {
            else -> {
                with(owner) {
                    clearErrors()
                    authorize(payload)
                }
            }
        }
    }
}
