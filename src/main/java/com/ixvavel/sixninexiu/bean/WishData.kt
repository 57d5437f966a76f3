/*
 * Bundles a HelpInfo and a WishInfo so they can travel together in a Parcel or through Java
 * serialization. writeToParcel hands the Parcel to each part in turn, and CREATOR reads them back
 * in the same order.
 */
package com.ixvavel.sixninexiu.bean

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 *   @Description: 许愿数据
 */
@Keep
data class WishData(val helpInfo: HelpInfo, val wishInfo: WishInfo) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order here, HelpInfo and then WishInfo, must match the reads in createFromParcel
        // below, or the second part is parsed from the wrong bytes.
        helpInfo.writeToParcel(out, flags)
        wishInfo.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishData> {
            override fun createFromParcel(parcel: Parcel): WishData = WishData(
                HelpInfo.CREATOR.createFromParcel(parcel),
                WishInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<WishData?> = arrayOfNulls(size)
        }
    }
}
