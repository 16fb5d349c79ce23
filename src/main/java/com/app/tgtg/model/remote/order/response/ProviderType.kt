package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/** Whether an Adyen method is a card the user saved or a method offered for this payment. */
@Serializable
enum class ProviderType { ADYEN_SAVED_PAYMENT, ADYEN_PAYMENT_METHOD }
