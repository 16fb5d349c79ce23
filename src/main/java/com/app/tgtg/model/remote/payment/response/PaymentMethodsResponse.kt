/*
 * The payment methods offered, decoded as PaymentMethods and empty when the payment_methods key is
 * absent.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethods> = emptyList(),
)
