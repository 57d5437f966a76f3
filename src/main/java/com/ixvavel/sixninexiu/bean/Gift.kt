/*
 * Gift record of an id and two counts that can travel through both an Android Parcel and Java
 * serialization. writeToParcel writes gid, set_num and send_num in that order, and CREATOR must
 * read them back in that same order.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Gift(
    val gid: String,
    val set_num: Int,
    val send_num: Int
): Parcelable,Serializable {
    /**
     * Zero means the parcelled form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gid)
        parcel.writeInt(set_num)
        parcel.writeInt(send_num)
    }

    // Named CREATOR so Kotlin callers can write Gift.CREATOR; reads in writeToParcel order.
    companion object CREATOR : Parcelable.Creator<Gift> {
        /**
         * The !! throws if the parcel yields a null string for gid.
         */
        override fun createFromParcel(parcel: Parcel): Gift =
            Gift(parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
    }
}
