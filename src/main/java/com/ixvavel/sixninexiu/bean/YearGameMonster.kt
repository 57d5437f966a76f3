package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * An opponent of the year ceremony arena: a ranked user (ranking > 0, rankUid its uid) or the boss
 * (ranking 0), with its name and frame picture.
 */
data class YearGameMonster(
    var ranking: Int = 0,
    var rankUid: String? = null,
    var name: String? = null,
    var frame_img: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ranking)
        parcel.writeString(rankUid)
        parcel.writeString(name)
        parcel.writeString(frame_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YearGameMonster> {
        override fun createFromParcel(parcel: Parcel): YearGameMonster {
            return YearGameMonster(parcel)
        }

        override fun newArray(size: Int): Array<YearGameMonster?> {
            return arrayOfNulls(size)
        }
    }
}
