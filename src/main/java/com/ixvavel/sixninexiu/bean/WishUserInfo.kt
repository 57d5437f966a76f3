/*
 * Pairs a uid with a nickname and parcels them as an int followed by a string, read back in the
 * same order.
 */
package com.ixvavel.sixninexiu.bean

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

@Keep
data class WishUserInfo(val uid: Int, val nickname: String) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(uid)
            writeString(nickname)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishUserInfo> {
            override fun createFromParcel(parcel: Parcel): WishUserInfo = WishUserInfo(
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WishUserInfo?> = arrayOfNulls(size)
        }
    }
}
