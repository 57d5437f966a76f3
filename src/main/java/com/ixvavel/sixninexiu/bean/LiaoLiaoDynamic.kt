/*
 * Carries a media item's image, large picture and video addresses plus a video flag, and lets
 * Android pass it between components through a Parcel.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class LiaoLiaoDynamic(
    val imageurl : String?,
    val picturelargeurl : String?,
    val videourl : String?, // 视频地址
    val isvideo : Int?  // 是否是视频
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side mixes up
     * the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageurl)
        parcel.writeString(picturelargeurl)
        parcel.writeString(videourl)
        // A null flag is written as 0, so it comes back as 0.
        parcel.writeInt(isvideo ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiaoLiaoDynamic> {
        override fun createFromParcel(parcel: Parcel): LiaoLiaoDynamic {
            return LiaoLiaoDynamic(parcel)
        }

        override fun newArray(size: Int): Array<LiaoLiaoDynamic?> {
            return arrayOfNulls(size)
        }
    }

}
