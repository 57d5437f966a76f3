/*
 * Flattens seven fields to a Parcel as an int, three nullable strings, two ints and a nullable
 * string. CREATOR rebuilds the object by reading that same sequence into the constructor's
 * positional arguments.
 */
package com.ixvavel.sixninexiu.bean

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

@Keep
data class WishListData(
    val fansWishType: Int,
    val gName: String?,
    val gid: String?,
    val gPic: String?,
    val maxProgress: Int,
    val minProgress: Int,
    val wishDesc: String?
): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(fansWishType)
            writeString(gName)
            writeString(gid)
            writeString(gPic)
            // maxProgress is written before minProgress, and the reader relies on that position;
            // swapping either side silently exchanges the two values.
            writeInt(maxProgress)
            writeInt(minProgress)
            writeString(wishDesc)
        }
    }

    companion object {
        @JvmField
        val CREATOR= object :Parcelable.Creator<WishListData>{
            // Nullable strings pass straight through, so a gName written as null comes back as
            // null.
            override fun createFromParcel(parcel: Parcel): WishListData =  WishListData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<WishListData?> = arrayOfNulls(size)
        }
    }
}
