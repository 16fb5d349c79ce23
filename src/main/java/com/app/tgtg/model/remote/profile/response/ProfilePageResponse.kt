/*
 * Holds the profile page payload: the latest completed order, CO2e and money saved, a reward flag
 * and the pending orders. fromJson builds it from JSON, toJson turns it back into JSON, and
 * writeToParcel with CREATOR passes it through an Android Parcel. The parcel reader must read the
 * fields in exactly the order they were written. Each nullable field goes into the parcel as a 0/1
 * presence int, followed by its payload when present.
 */
package com.app.tgtg.model.remote.profile.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ProfilePageResponse(
    @SerialName("latest_completed_order") val latestCompletedOrder: Order? = null,
    @SerialName("co2e_saved") var co2eSaved: ProfilePageCO2Saved? = null,
    @SerialName("money_saved") var moneySaved: Price? = null,
    @SerialName("show_reward") var showReward: Boolean? = null,
    var pendingOrders: List<Order>? = null,
) : Parcelable {

    /**
     * The field order and presence flags here must mirror createFromParcel; adding or reordering a
     * field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (latestCompletedOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // latestCompletedOrder is a val, so it smart-casts here; the var fields below need !!
            // instead.
            latestCompletedOrder.writeToParcel(parcel, flags)
        }
        when (co2eSaved) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                co2eSaved!!.writeToParcel(parcel, flags)
            }
        }
        when (moneySaved) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                moneySaved!!.writeToParcel(parcel, flags)
            }
        }
        when (showReward) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // A present value takes two ints, so showReward = false writes 1 then 0, while
                // null writes a single 0.
                parcel.writeInt(if (showReward == true) 1 else 0)
            }
        }
        when (pendingOrders) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The count goes before the orders so the reader knows how many to read; an empty
                // list writes 1 then 0, unlike null, which writes only 0.
                parcel.writeInt(pendingOrders!!.size)
                pendingOrders!!.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the default Json, which leaves out properties still equal to their null defaults.
     */
    fun toJson(): String = Json.encodeToString(ProfilePageResponse.serializer(), this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfilePageResponse> {
            override fun createFromParcel(parcel: Parcel): ProfilePageResponse {
                return ProfilePageResponse(
                    latestCompletedOrder = when (parcel.readInt()) {
                        0 -> null
                        else -> Order.CREATOR.createFromParcel(parcel)
                    },
                    co2eSaved = when (parcel.readInt()) {
                        0 -> null
                        else -> ProfilePageCO2Saved.CREATOR.createFromParcel(parcel)
                    },
                    moneySaved = when (parcel.readInt()) {
                        0 -> null
                        else -> Price.CREATOR.createFromParcel(parcel)
                    },
                    showReward = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    pendingOrders = when (parcel.readInt()) {
                        0 -> null
                        else -> mutableListOf<Order>().apply {
                            repeat(times = parcel.readInt()) {
                                add(Order.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<ProfilePageResponse?> {
                return arrayOfNulls(size)
            }
        }
        // Decoding accepts JSON keys this class does not declare instead of throwing.
        private val json = Json {
            ignoreUnknownKeys = true
        }

        @JvmStatic
        fun fromJson(text: String): ProfilePageResponse =
            json.decodeFromString(ProfilePageResponse.serializer(), text)
    }
}
