/*
 * Carries a key, an optional value and an integer type, and can be passed either by Java
 * serialization or through an Android Parcel.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SvgUpdateModel(val key:String ,val  value:String? ,val type:Int): Serializable,Parcelable {


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeInt(type)
    }

    // Named CREATOR so Kotlin callers can write SvgUpdateModel.createFromParcel(parcel).
    companion object CREATOR : Parcelable.Creator<SvgUpdateModel> {
        /**
         * Fields are read in the order writeToParcel wrote them; the non-null assertion holds
         * because key is non-null and is always written.
         */
        override fun createFromParcel(parcel: Parcel): SvgUpdateModel =
            SvgUpdateModel(parcel.readString()!!, parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<SvgUpdateModel?> = arrayOfNulls(size)
    }
}
