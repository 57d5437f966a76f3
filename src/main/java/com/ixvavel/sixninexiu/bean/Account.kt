package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A beauty number (靓号) of the store. bit is the number of digits as a string ("3".."7"),
 * is_good == 1 marks a good number, priceInfo the prices per buying period.
 */
data class Account(
    var accountid: String? = null,
    var bit: String? = null,
    var is_good: Int = 0,
    var priceInfo: List<BuyTimeList>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(BuyTimeList.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountid)
        parcel.writeString(bit)
        parcel.writeInt(is_good)
        parcel.writeTypedList(priceInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
