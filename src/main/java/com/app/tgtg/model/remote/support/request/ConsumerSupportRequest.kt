/*
 * A consumer support request body. Email, message, topic and order_id are all optional, and the
 * recommend_store_request_source flag defaults to false.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import support.ConsumerSupportTopic

@Serializable
data class ConsumerSupportRequest(
    val email: String? = null,
    val message: String? = null,
    val topic: ConsumerSupportTopic? = null,
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("recommend_store_request_source") val recommendStoreRequestSource: Boolean = false,
)
