/*
 * Sends the refund type chosen for a support request; both keys default to empty strings.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("support_request_id") val supportRequestId: String = "",
    @SerialName("refund_type") val refundType: String = "",
)
