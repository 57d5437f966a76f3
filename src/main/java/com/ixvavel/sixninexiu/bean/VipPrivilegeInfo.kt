/*
 * Holds three nullable strings (background, message, name) and makes them Parcelable, so instances
 * can be written to an Android Parcel and rebuilt from it by CREATOR.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class VipPrivilegeInfo(
    val background: String?,
    val message: String?,
    val name: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, so changing the order on one
     * side alone would swap field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(message)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipPrivilegeInfo> {
        override fun createFromParcel(parcel: Parcel): VipPrivilegeInfo {
            return VipPrivilegeInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipPrivilegeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
