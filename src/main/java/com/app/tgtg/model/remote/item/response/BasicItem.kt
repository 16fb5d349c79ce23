package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.ItemInformationSerializer
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.PickupInterval
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** An item on sale at a store; travels in a Parcel as its JSON text. */
@Serializable
open class BasicItem(
    @SerialName("item") @Serializable(with = ItemInformationSerializer::class)
    val information: BasicItemInformation = BasicItemInformation(),
    val store: StoreInformation = StoreInformation(),
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("items_available") val itemsAvailable: Int = 0,
    @SerialName("user_purchase_limit") val userPurchaseLimit: Int? = null,
    val distance: Double = 0.0,
    val favorite: Boolean = false,
    @SerialName("item_type") val itemType: ItemType = ItemType.MAGIC_BAG,
) : Parcelable {

    /** Told when the item's favourite state changes while it is shown; never sent. */
    @kotlinx.serialization.Transient
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null

    fun setOnFavoriteChangedListener(listener: (Boolean) -> Unit) {
        onFavoriteChanged = listener
    }

    /** Tells the listener that the item is now a favourite or no longer one. */
    fun notifyFavoriteChanged(isFavorite: Boolean) {
        onFavoriteChanged?.invoke(isFavorite)
    }

    /** The store's logo, shown for the item. */
    val logoPicture: Picture
        get() = store.logoPicture

    /** The item type as analytics events report it. */
    fun itemTypeForTrackingValue(): String = itemType.name

    /** This item as the subclass its type names (DonationItem, ManufacturerItem), else itself. */
    fun typed(): BasicItem = when (itemType) {
        ItemType.CHARITY -> if (this is DonationItem) this else json.decodeFromString(DonationItem.serializer(), json.encodeToString(serializer(), this))
        ItemType.MANUFACTURER -> if (this is ManufacturerItem) this else json.decodeFromString(ManufacturerItem.serializer(), json.encodeToString(serializer(), this))
        else -> this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(json.encodeToString(serializer(), this))

    override fun describeContents(): Int = 0

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicItem> {
            override fun createFromParcel(parcel: Parcel): BasicItem = json.decodeFromString(serializer(), parcel.readString()!!)
            override fun newArray(size: Int): Array<BasicItem?> = arrayOfNulls(size)
        }
    }
}

/** An item a manufacturer ships to the buyer's address. */
@Serializable
class ManufacturerItem : BasicItem()

/** An item bought to donate to a charity. */
@Serializable
class DonationItem : BasicItem()
