package app.payment

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** Builds the request for the payment methods of an item: the payment types this app can show. */
object PaymentRequestFactory {

    private val supportedTypes = listOf(
        PaymentType.CREDITCARD, PaymentType.BCMCCARD, PaymentType.BCMC_MOBILE, PaymentType.IDEAL,
        PaymentType.MBWAY, PaymentType.BLIK, PaymentType.CASH_APP_PAY, PaymentType.GOOGLEPAY,
        PaymentType.SATISPAY, PaymentType.VOUCHER, PaymentType.CHARITY,
    )

    fun createRequest(): PaymentMethodsRequest = PaymentMethodsRequest(supportedTypes.map { it.name })
}
