/*
 * Describes a styled text replacement for a key: the text, its size, color, type, bold flag,
 * optional gradient colors and optional HTML form, with defaults for most fields. It is
 * Java-serializable and Parcelable, and writeToParcel and createFromParcel must keep the fields in
 * the same order or every later field is read wrong.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SvgUpdateTextModel(val key: String,  val value: String?,val textSize:Int=12, val textColor:String="#FFFFFF" , val textType: Int=0,val iosBold:Int=0,
                              val  startColor:String?="",val endColor:String?="",val isHtml:Int?=0,val  htmlValue:String?=""): Serializable, Parcelable {


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeInt(textSize)
        parcel.writeString(textColor)
        parcel.writeInt(textType)
        parcel.writeInt(iosBold)
        parcel.writeString(startColor)
        parcel.writeString(endColor)
        // isHtml is nullable: a presence flag keeps null apart from 0.
        parcel.writeInt(if (isHtml == null) 0 else 1)
        if (isHtml != null) parcel.writeInt(isHtml)
        parcel.writeString(htmlValue)
    }

    // Named CREATOR so Kotlin callers can write SvgUpdateTextModel.createFromParcel(parcel);
    // reads in writeToParcel order.
    companion object CREATOR : Parcelable.Creator<SvgUpdateTextModel> {
        override fun createFromParcel(parcel: Parcel): SvgUpdateTextModel = SvgUpdateTextModel(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SvgUpdateTextModel?> = arrayOfNulls(size)
    }
}
