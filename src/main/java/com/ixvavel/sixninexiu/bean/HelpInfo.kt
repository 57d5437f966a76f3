/*
 * Carries one nullable string, top1, passable through a Parcel or Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HelpInfo(
        val top1: String?): Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only top1, so the creator must read exactly one string back.
        parcel.writeString(top1)
    }

    // Named CREATOR so Kotlin callers can write HelpInfo.CREATOR.
    companion object CREATOR : Parcelable.Creator<HelpInfo> {
        /**
         * Reads the single string written by writeToParcel, which may be null.
         */
        override fun createFromParcel(parcel: Parcel): HelpInfo = HelpInfo(parcel.readString())

        override fun newArray(size: Int): Array<HelpInfo?> = arrayOfNulls(size)
    }
}
