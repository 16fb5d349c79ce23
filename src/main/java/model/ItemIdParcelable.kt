/*
 * Carries an item id across screens in a Parcel: writeToParcel writes the one string, and CREATOR
 * reads it back.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** An item id passed between screens. */
data class ItemIdParcelable(val itemId: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(itemId)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemIdParcelable> {
            // A null string in the parcel becomes an empty id.
            override fun createFromParcel(parcel: Parcel) = ItemIdParcelable(parcel.readString().orEmpty())
            override fun newArray(size: Int): Array<ItemIdParcelable?> = arrayOfNulls(size)
        }
    }
}
