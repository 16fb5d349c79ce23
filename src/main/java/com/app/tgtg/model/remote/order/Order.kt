/*
 * Models an order as the backend sends it, with its states, types and pickup window. Order crosses
 * Android components as a Parcel holding its JSON text, written and read by one lenient Json
 * instance. The Transient flags are local state that is never encoded, so a Parcel round trip
 * resets isEdited and isSaving to false.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * With every field defaulted, an empty JSON object decodes to an UNKNOWN MAGICBAG order of
 * quantity 1.
 */
@Serializable
data class Order(
    @SerialName("order_id") val orderId: String = "",
    val state: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type") val orderType: OrderType = OrderType.MAGICBAG,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval? = null,
    @SerialName("is_charity") val isCharity: Boolean = false,
    @SerialName("store_id") val storeId: String = "",
    @SerialName("item_id") val itemId: String = "",
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    @SerialName("redeeming_user_id") val redeemingUserId: String? = null,
    @SerialName("invitation_id") val invitationId: String? = null,
    val quantity: Int = 1,
    @SerialName("allergens_info") val allergensInfo: String? = null,
    /** Set while the user edits the order on the device (quantity); never sent. */
    @kotlinx.serialization.Transient val isEdited: Boolean = false,
    @kotlinx.serialization.Transient val isSaving: Boolean = false,
) : Parcelable {

    /** The order type under the item-type names that analytics events report. */
    fun orderTypeMappedToItemTypeForTracking(): String = when (orderType) {
        // Only MAGICBAG is renamed, to match ItemType.MAGIC_BAG; CHARITY, for one, stays CHARITY.
        OrderType.MAGICBAG -> "MAGIC_BAG"
        else -> orderType.name
    }

    /** The order travels in a Parcel as its JSON text. */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(json.encodeToString(serializer(), this))

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Skips JSON keys this class does not declare.
         */
        private val json = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order = json.decodeFromString(serializer(), parcel.readString()!!)
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}

@Serializable
enum class OrderState {
    UNKNOWN, ACTIVE, REDEEMED, CANCELLED, NOT_COLLECTED, COLLECTION_OFFERED, COLLECTION_DELEGATED,
    AUTHORIZED, CAPTURED, FAILED, ABORTED, USER_ABORTED,
}

/**
 * A missing order type decodes as MAGICBAG, not UNKNOWN.
 */
@Serializable
enum class OrderType { UNKNOWN, MANUFACTURER, MAGICBAG, FLASH_SALES, CHARITY }

/**
 * Only the start is parsed, as an ISO-8601 instant; text that Instant.parse rejects gives 0, just
 * like a missing start.
 */
@Serializable
data class PickupInterval(
    @SerialName("start") val intervalStart: String? = null,
    @SerialName("end") val intervalEnd: String? = null,
) {
    /** Seconds since the epoch at which the pickup window opens, or 0 when it is unknown. */
    val pickupWindowStartSecond: Long
        get() = intervalStart?.let { runCatching { java.time.Instant.parse(it).epochSecond }.getOrNull() } ?: 0L
}
