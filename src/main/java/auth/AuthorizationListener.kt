package auth

import com.app.tgtg.model.remote.order.AuthorizationPayload

/** Receives the payload a payment form submitted, to authorize the payment with it. */
fun interface AuthorizationListener {
    fun onAuthorization(payload: AuthorizationPayload)
}
