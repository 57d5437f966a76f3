package com.ixvavel.sixninexiu.bean

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

import java.io.Serializable

/**
 * Defaults fill only omitted constructor arguments; startColor, endColor, isHtml and htmlValue
 * still accept explicit null.
 */
@Parcelize
data class SvgUpdateTextModel(val key: String,  val value: String?,val textSize:Int=12, val textColor:String="#FFFFFF" , val textType: Int=0,val iosBold:Int=0,
                              val  startColor:String?="",val endColor:String?="",val isHtml:Int?=0,val  htmlValue:String?=""): Serializable, Parcelable {


    override fun describeContents(): Int {
        return 0;
    }

}
