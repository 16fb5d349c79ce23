/*
 * A CO2 saving, an optional unit plus a numeric value that defaults to 0.0, which decodes from
 * JSON and can also be passed between Android components as a Parcel.
 */
package com.app.tgtg.model.remote.profile

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfilePageCO2Saved(
    @SerialName("unit") val unit: String? = null,
    @SerialName("value") val value: Double = 0.0,
) : Parcelable {

    /**
     * Writes unit first and then value, and CREATOR reads them back in that same order, so both
     * sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfilePageCO2Saved> {
            // readString may return null, which fits the nullable unit.
            override fun createFromParcel(parcel: Parcel) = ProfilePageCO2Saved(parcel.readString(), parcel.readDouble())
            override fun newArray(size: Int): Array<ProfilePageCO2Saved?> = arrayOfNulls(size)
        }
    }
}
