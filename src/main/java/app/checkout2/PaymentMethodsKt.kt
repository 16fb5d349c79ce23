package app.checkout2

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/**
 * Converts a [PaymentMethods] instance to an Adyen [PaymentMethod] by deserializing
 * the [PaymentMethods.adyenPayload] string into a [PaymentMethod] using the [PaymentMethod.SERIALIZER].
 *
 * @return A new instance of [PaymentMethod] constructed from the serialized payload.
 * @throws NullPointerException if [adyenPayload] is null.
 */
fun PaymentMethods.toPaymentMethod(): com.adyen.checkout.components.core.PaymentMethod {
    // JSONObject throws JSONException when adyenPayload is not a JSON object. The !! throws
    // NullPointerException when it is null.
    return com.adyen.checkout.components.core.PaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload!!))
}

/**
 * Converts a [PaymentMethods] instance to an Adyen [StoredPaymentMethod] by deserializing
 * the [PaymentMethods.adyenPayload] string into a [StoredPaymentMethod] using the
 * [StoredPaymentMethod.SERIALIZER].
 *
 * @return A new instance of [StoredPaymentMethod] constructed from the serialized payload.
 * @throws NullPointerException if [adyenPayload] is null.
 */
fun PaymentMethods.toStoredPaymentMethod(): com.adyen.checkout.components.core.StoredPaymentMethod {
    // Same rules as toPaymentMethod: a null payload throws NullPointerException, and invalid JSON
    // throws JSONException.
    return com.adyen.checkout.components.core.StoredPaymentMethod.SERIALIZER.deserialize(
        JSONObject(adyenPayload!!)
    )
}
