/*
 * Carries one topic's nine fields and makes them Parcelable, so Android can pass an instance
 * between components. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an
 * instance from it through the Parcel constructor. Both sides must use the same field order.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicInfo (
    val id:String?,
    val title:String?,
    val introduce:String?,
    val cover_url:String?,
    val tab: Int,
    val ac_title:String?,
    val ac_url:String?,
    val is_activity:Int,
    val addtm:String?):Parcelable{
    /**
     * Reads seven strings and two ints in exactly the order writeToParcel writes them; reordering
     * one side without the other misassigns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(introduce)
        parcel.writeString(cover_url)
        parcel.writeInt(tab)
        parcel.writeString(ac_title)
        parcel.writeString(ac_url)
        parcel.writeInt(is_activity)
        parcel.writeString(addtm)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for the Parcelable framework to find it; newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(parcel: Parcel): TopicInfo {
            return TopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
