/*
 * Describes one props entry and makes it Parcelable so it can cross Android component boundaries
 * inside a Bundle or Intent. writeToParcel writes the fields one after another, and the Parcel
 * constructor reads them back in that same order, with priceInfo carried as a typed list of
 * BuyTimeList. The CREATOR companion is what the platform uses to rebuild instances.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * isactive and status are var, so they can change after construction; stocktype and is_has_info
 * default to 0 when omitted.
 */
data class Props(
    val background: String?,
    val category: Int,
    val deadLine: String?,
    val endtime: String?,
    val gid: String?,
    val giftname: String?,
    val id: String?,
    val imgurl: String?,
    val big_imgurl: String?,
    val is_fast_expiration: Int,
    var isactive: Int,
    val name: String?,
    val num: Int,
    val price: String?,
    val priceInfo: List<BuyTimeList>?,
    val profit: String?,
    val rid: String?,
    val starttime: String?,
    var status: Int,
    val stocktype: Int = 0,
    val typeTag: Int,
    val uid: String?,
    val tips: String?,
    val is_has_info: Int = 0
) : Parcelable {
    // is_has_info is not part of the parcel and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(BuyTimeList.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so any field added, removed or reordered here must be
     * mirrored in the Parcel constructor, or later reads pick up the wrong values; flags is
     * unused.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeInt(category)
        parcel.writeString(deadLine)
        parcel.writeString(endtime)
        parcel.writeString(gid)
        parcel.writeString(giftname)
        parcel.writeString(id)
        parcel.writeString(imgurl)
        parcel.writeString(big_imgurl)
        parcel.writeInt(is_fast_expiration)
        parcel.writeInt(isactive)
        parcel.writeString(name)
        parcel.writeInt(num)
        parcel.writeString(price)
        // A null priceInfo is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(priceInfo)
        parcel.writeString(profit)
        parcel.writeString(rid)
        parcel.writeString(starttime)
        parcel.writeInt(status)
        parcel.writeInt(stocktype)
        parcel.writeInt(typeTag)
        parcel.writeString(uid)
        parcel.writeString(tips)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up when
     * unparceling Props.
     */
    companion object CREATOR : Parcelable.Creator<Props> {
        override fun createFromParcel(parcel: Parcel): Props {
            return Props(parcel)
        }

        /**
         * The framework fills the null slots afterwards.
         */
        override fun newArray(size: Int): Array<Props?> {
            return arrayOfNulls(size)
        }
    }
}
