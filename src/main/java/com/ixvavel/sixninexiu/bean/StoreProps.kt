/*
 * Data class of two nullable strings and a nullable BuyTimeList list, made Parcelable so it can
 * pass through Android Parcels; CREATOR rebuilds it through the Parcel constructor.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class StoreProps(
        val tips:String?,
        val name:String?,
        val priceInfo:List<BuyTimeList>?
):Parcelable{
    /**
     * Reads tips, name and priceInfo in the same order writeToParcel writes them; reordering
     * either side shifts values into the wrong fields.
     */
    constructor(  parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(BuyTimeList.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tips)
        parcel.writeString(name)
        parcel.writeTypedList(priceInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreProps> {
        override fun createFromParcel(parcel: Parcel): StoreProps {
            return StoreProps(parcel)
        }

        override fun newArray(size: Int): Array<StoreProps?> {
            return arrayOfNulls(size)
        }
    }

}
