/*
 * Parcelable privilege entry holding gid, name, VipPrivilegeIcon and BuyTimeList lists, and
 * show_num. The Parcel constructor reads the fields back in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * vip特权列表-可解析
 */
data class VipPrivilege(
    val gid: String?,
    val icon_list: List<VipPrivilegeIcon>?,
    val name: String?,
    val price_info: List<BuyTimeList>?,
    val show_num: Int? = 0
):Parcelable{
    /**
     * The read order must match writeToParcel exactly. A list written as null comes back as null,
     * and show_num uses readValue so that a null value survives.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(VipPrivilegeIcon),
        parcel.readString(),
        parcel.createTypedArrayList(BuyTimeList),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gid)
        parcel.writeTypedList(icon_list)
        parcel.writeString(name)
        parcel.writeTypedList(price_info)
        parcel.writeValue(show_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipPrivilege> {
        override fun createFromParcel(parcel: Parcel): VipPrivilege {
            return VipPrivilege(parcel)
        }

        override fun newArray(size: Int): Array<VipPrivilege?> {
            return arrayOfNulls(size)
        }
    }
}
