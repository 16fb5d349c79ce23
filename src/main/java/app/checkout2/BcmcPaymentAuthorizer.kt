/*
 * Builds an Adyen authorization payload for a stored card under the fixed "bcmc" brand, with
 * authenticate set, and hands it with the order details to launchAuthorization.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

class BcmcPaymentAuthorizer(
    private val methods: PaymentMethods,
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val itemType: String,
    private val timestamp: Long,
    private val pickupStart: String
) {
    /**
     * Throws NullPointerException before anything is sent if methods has no paymentType or no
     * cardIdentifier.
     */
    fun authorize() {
        val authPayload = AuthorizationPayload(
            authenticate = true,
            paymentType = methods.paymentType!!.name,
            authorizationPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            customPayload = AdyenCustomPayload("bcmc", methods.cardIdentifier!!).toJson()
        )
        
        launchAuthorization(viewModel, authPayload, methods, orderId, itemType, timestamp, pickupStart)
    }
}
