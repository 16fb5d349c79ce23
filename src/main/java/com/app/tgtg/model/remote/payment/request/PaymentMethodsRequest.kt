/*
 * Request body giving an amount and the payment type names the client supports.
 */
package com.app.tgtg.model.remote.payment.request

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    @SerialName("supported_types") val supportedTypes: List<String> = emptyList(),
    val amount: Price? = null,
)
