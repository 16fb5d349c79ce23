/*
 * Describes a payment method the backend offers and carries it between Android components.
 * writeToParcel stores the whole object as one JSON string, and CREATOR decodes that string with
 * the same lenient Json instance. The two must stay in step, so a new field only needs to be
 * serializable and needs no change to the Parcel code.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A payment method offered for an item (or a saved card); travels in Bundles as its JSON text. */
@Serializable
data class PaymentMethods(
    @SerialName("payment_type") val paymentType: PaymentType? = null,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("provider_type") val providerType: ProviderType? = null,
    @SerialName("card_identifier") val cardIdentifier: String? = null,
    @SerialName("card_status") val cardStatus: CardStatus? = null,
    @SerialName("is_preferred") val isPreferred: Boolean = false,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("adyen_payload") val adyenPayload: String? = null,
    @SerialName("show_zipcode") val showZipcode: Boolean = false,
) : Parcelable {

    /**
     * One string holds every field, so the order of the fields never matters to the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(json.encodeToString(serializer(), this))

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Skips JSON keys this class does not declare.
         */
        private val json = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethods> {
            // Reads back the single string that writeToParcel wrote; !! throws if that string is
            // null.
            override fun createFromParcel(parcel: Parcel): PaymentMethods = json.decodeFromString(serializer(), parcel.readString()!!)
            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }
}
