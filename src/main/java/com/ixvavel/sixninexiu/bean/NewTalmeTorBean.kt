/*
 * Wraps a code, a WishData payload and a message, and can travel by Java serialization or as an
 * Android Parcelable, with the parcel constructor and writeToParcel mirroring each other field for
 * field.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class NewTalmeTorBean(
        val code: Int,
        val data: WishData,
        val message: String
) : Parcelable, Serializable {
    /**
     * Reads in the same order writeToParcel writes: int, inline WishData, then string; reordering
     * either side misreads everything after it, and a null message fails at the !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            WishData.CREATOR.createFromParcel(parcel),
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(code)
            data.writeToParcel(this, flags)
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Parcelable framework looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewTalmeTorBean> = object : Parcelable.Creator<NewTalmeTorBean> {
            override fun createFromParcel(parcel: Parcel): NewTalmeTorBean {
                return NewTalmeTorBean(parcel)
            }

            override fun newArray(size: Int): Array<NewTalmeTorBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
