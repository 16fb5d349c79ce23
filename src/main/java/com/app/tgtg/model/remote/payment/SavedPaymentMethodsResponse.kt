/*
 * Saved payment methods, decoded as PaymentMethods and empty when the key is absent.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedPaymentMethodsResponse(
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethods> = emptyList(),
)
