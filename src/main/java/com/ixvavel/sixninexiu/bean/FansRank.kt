/*
 * Carries a fan's nickname and headimage strings, transportable by Java serialization or as an
 * Android Parcel through CREATOR and writeToParcel.
 */
package com.ixvavel.sixninexiu.bean

import androidx.annotation.Keep
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@Keep
data class FansRank(val nickname: String, val headimage: String) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FansRank> = object : Parcelable.Creator<FansRank> {
            // Reads fields in the order writeToParcel writes them; readString()!! throws if either
            // was null.
            override fun createFromParcel(source: Parcel): FansRank = FansRank(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<FansRank?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Order must mirror createFromParcel: nickname, then headimage.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nickname)
        writeString(headimage)
    }
}
