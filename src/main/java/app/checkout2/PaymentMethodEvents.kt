package app.checkout2

import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.SatispayPayload
import org.json.JSONObject
import paymentevents.AwaitActionEvent
import paymentevents.BiometricEvent
import paymentevents.BlikEvent
import paymentevents.CardEvent
import paymentevents.CashAppPayEvent
import paymentevents.CharityPaymentEvent
import paymentevents.CreditCardEvent
import paymentevents.ErrorEvent
import paymentevents.GooglePayEvent
import paymentevents.IdealEvent
import paymentevents.MbwayEvent
import paymentevents.PaymentEvent
import paymentevents.PaymentMethodsEvent
import paymentevents.QrCodeAction2
import paymentevents.RedirectAction
import paymentevents.ReturnUrlEvent
import paymentevents.ThreeDS2ActionEvent
import paymentevents.SatispayEvent
import paymentevents.StoredMethodEvent
import paymentevents.VoucherEvent
import security.SecureStorage

/**
 * The event that starts paying with [paymentMethods]: the voucher or charity payment, Satispay,
 * a saved card (with biometrics when [keyStore] holds a key for it) or the Adyen form of the
 * method's type. A method whose Adyen payload cannot be read gives an [ErrorEvent].
 */
internal fun paymentEventFor(paymentMethods: PaymentMethods, keyStore: SecureStorage?): PaymentEvent = try {
    when {
        paymentMethods.paymentProvider == PaymentProvider.VOUCHER -> VoucherEvent(paymentMethods)
        paymentMethods.paymentProvider == PaymentProvider.CHARITY -> CharityPaymentEvent(paymentMethods)
        paymentMethods.paymentProvider == PaymentProvider.SATISPAY ||
            paymentMethods.paymentType == PaymentType.SATISPAY -> SatispayEvent
        paymentMethods.providerType == ProviderType.ADYEN_SAVED_PAYMENT -> {
            val cardIdentifier = paymentMethods.cardIdentifier
            if (keyStore != null && cardIdentifier != null && keyStore.getKeyPair(cardIdentifier) != null) {
                BiometricEvent(paymentMethods)
            } else {
                StoredMethodEvent(paymentMethods.showZipcode, paymentMethods.toStoredPaymentMethod())
            }
        }
        else -> when (paymentMethods.paymentType) {
            PaymentType.BCMCCARD -> CardEvent(paymentMethods.toPaymentMethod())
            PaymentType.BCMC_MOBILE -> PaymentMethodsEvent(paymentMethods)
            PaymentType.IDEAL -> IdealEvent(paymentMethods.toPaymentMethod())
            PaymentType.MBWAY -> MbwayEvent(paymentMethods.toPaymentMethod())
            PaymentType.BLIK -> BlikEvent(paymentMethods.toPaymentMethod())
            PaymentType.CASH_APP_PAY -> CashAppPayEvent(paymentMethods.toPaymentMethod())
            PaymentType.GOOGLEPAY -> GooglePayEvent(paymentMethods.toPaymentMethod())
            PaymentType.VOUCHER -> VoucherEvent(paymentMethods)
            PaymentType.CHARITY -> CharityPaymentEvent(paymentMethods)
            else -> CreditCardEvent(paymentMethods.toPaymentMethod(), paymentMethods.showZipcode)
        }
    }
} catch (e: Exception) {
    ErrorEvent(e)
}

/** The saved card form without biometrics, or the method's own event when it is no saved card. */
internal fun paymentEventWithoutBiometrics(paymentMethods: PaymentMethods): PaymentEvent = try {
    if (paymentMethods.providerType == ProviderType.ADYEN_SAVED_PAYMENT) {
        StoredMethodEvent(paymentMethods.showZipcode, paymentMethods.toStoredPaymentMethod())
    } else {
        paymentEventFor(paymentMethods, null)
    }
} catch (e: Exception) {
    ErrorEvent(e)
}

/**
 * The event for a payment that waits for the user: the Satispay confirmation, or the Adyen action
 * (redirect, 3DS2, QR code, await) in [payload]. Null when the payload names no known action.
 */
internal fun additionalActionEvent(provider: PaymentProvider?, payload: String): PaymentEvent? = try {
    if (provider == PaymentProvider.SATISPAY) {
        ReturnUrlEvent(SatispayPayload.deserialize(payload))
    } else {
        val json = JSONObject(payload)
        when (json.optString("type")) {
            "redirect" -> RedirectAction(Action.SERIALIZER.deserialize(json))
            "threeDS2", "threeDS2Challenge", "threeDS2Fingerprint" -> ThreeDS2ActionEvent(Threeds2Action.SERIALIZER.deserialize(json))
            "qrCode" -> QrCodeAction2(QrCodeAction.SERIALIZER.deserialize(json))
            "await" -> AwaitActionEvent(Action.SERIALIZER.deserialize(json))
            else -> null
        }
    }
} catch (e: Exception) {
    ErrorEvent(e)
}
