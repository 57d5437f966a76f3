/*
 * Pairs an int tab id with an optional name and makes the pair Parcelable, writing the int first
 * and then the string.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicTab(
    val tab_id:Int,
    val tab_name:String?): Parcelable{
    /**
     * Reads the int before the string, mirroring the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tab_id)
        parcel.writeString(tab_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicTab> {
        override fun createFromParcel(parcel: Parcel): TopicTab {
            return TopicTab(parcel)
        }

        override fun newArray(size: Int): Array<TopicTab?> {
            return arrayOfNulls(size)
        }
    }
}
