/*
 * An amount of money as an integer count of minor units, with a count of decimals and a currency
 * code; for example, 1250 minor units with 2 decimals is 12.50.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    @SerialName("code") val currency: String? = null,
    @SerialName("minor_units") val minorUnits: Long = 0,
    val decimals: Int = 2,
) : Parcelable {

    /**
     * Unlike the JSON-based Parcelables, this writes the fields one by one, so createFromParcel
     * must read them in the same order: string, long, int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeLong(minorUnits)
        parcel.writeInt(decimals)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) = Price(parcel.readString(), parcel.readLong(), parcel.readInt())
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
