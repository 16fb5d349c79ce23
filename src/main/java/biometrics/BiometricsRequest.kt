package biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Links a saved card (its service payment details id) to the payment it was used for. */
@Serializable
data class BiometricsRequest(
    @SerialName("service_payment_details_id") val servicePaymentDetailsId: String,
    @SerialName("payment_id") val paymentId: String,
)
