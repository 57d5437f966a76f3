/*
 * Holds a type, three Long amounts, an is_old_user Int and nullable texts, and implements
 * Parcelable so instances can be written to and rebuilt from a Parcel.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class BuyTimeList(val type: Int = 0,
                       val money: Long = 0,
                       val old_money: Long = 0,
                       val pre_price:Long = 0,
                       val labelstr: String?,
                       val message: String?,
                       val is_old_user: Int = 0,
                       val timeLimit :String?):Parcelable{

    /**
     * Reads fields in the exact order and types that writeToParcel writes them; any mismatch
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString())

    // Falls back to the regular price when no pre-price is set
    val realMoney :Long
         get() {
             // Any zero or negative pre_price counts as unset, so pre_price 0 with money 300
             // yields 300.
             if(0>=pre_price)
                 return money
             return pre_price
         }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(money)
        parcel.writeLong(old_money)
        parcel.writeLong(pre_price)
        parcel.writeString(labelstr)
        parcel.writeString(message)
        parcel.writeInt(is_old_user)
        parcel.writeString(timeLimit)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BuyTimeList> {
        override fun createFromParcel(parcel: Parcel): BuyTimeList {
            return BuyTimeList(parcel)
        }

        override fun newArray(size: Int): Array<BuyTimeList?> {
            return arrayOfNulls(size)
        }
    }

}
