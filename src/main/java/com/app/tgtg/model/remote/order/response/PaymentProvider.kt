package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/** Who takes the money for a payment. */
@Serializable
enum class PaymentProvider { ADYEN, SATISPAY, VOUCHER, CHARITY }
