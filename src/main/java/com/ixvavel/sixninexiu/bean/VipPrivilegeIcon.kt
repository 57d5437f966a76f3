/*
 * Parcelable holder for an icon, a name and a nested VipPrivilegeInfo, written and read in the
 * order icon, info, name. VipPrivilege passes this CREATOR to createTypedArrayList.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * vip特权图标-可解析
 */
data class VipPrivilegeIcon(
    val icon: String?,
    val info: VipPrivilegeInfo?,
    val name: String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(VipPrivilegeInfo::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        // writeParcelable stores the class name with the object, so reading it back needs
        // VipPrivilegeInfo's class loader.
        parcel.writeParcelable(info, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipPrivilegeIcon> {
        override fun createFromParcel(parcel: Parcel): VipPrivilegeIcon {
            return VipPrivilegeIcon(parcel)
        }

        override fun newArray(size: Int): Array<VipPrivilegeIcon?> {
            return arrayOfNulls(size)
        }
    }
}
