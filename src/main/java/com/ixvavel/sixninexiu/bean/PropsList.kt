/*
 * Packs an optional Props list and an optional title into Android Parcels and back.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class PropsList(
    val list: List<Props>?,
    val title: String?
): Parcelable{
    /**
     * Reads fields in the same order writeToParcel writes them, so changing one order without the
     * other misreads the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Props),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<PropsList> {
        override fun createFromParcel(parcel: Parcel): PropsList {
            return PropsList(parcel)
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PropsList?> {
            return arrayOfNulls(size)
        }
    }
}
