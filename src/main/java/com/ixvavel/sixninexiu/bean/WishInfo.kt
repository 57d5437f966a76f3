/*
 * Holds a gift list plus nick_name and wish_think strings, flattened to a Parcel as a count, then
 * each Gift, then the two strings. CREATOR walks the same sequence to rebuild the object.
 */
package com.ixvavel.sixninexiu.bean

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

@Keep
data class WishInfo(
    val giftList: List<Gift>,
    val nick_name: String,
    val wish_think: String
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The size prefix tells the reader how many Gift records follow; two gifts write 2,
            // then two Gift entries, then the strings.
            writeInt(giftList.size)
            giftList.forEach {
                it.writeToParcel(out, flags)
            }
            writeString(nick_name)
            writeString(wish_think)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishInfo> {
            override fun createFromParcel(parcel: Parcel): WishInfo {
                val size = parcel.readInt()
                val list = ArrayList<Gift>(size)
                (0 until size).forEach { _ -> list.add(Gift.CREATOR.createFromParcel(parcel)) }
                // Both fields are non-null, so !! throws NullPointerException if a null string is
                // read here.
                val nickName = parcel.readString()!!
                val wishThink = parcel.readString()!!
                return WishInfo(
                    list,
                    nickName,
                    wishThink
                )
            }

            override fun newArray(size: Int): Array<WishInfo?> = arrayOfNulls(size)
        }
    }
}
