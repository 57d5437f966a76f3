/*
 * Carries two optional placeholder lists, a url and a size, and can travel either through Java
 * serialization or through an Android Parcel. The Parcel path is hand-written: writeToParcel emits
 * the fields in a fixed order and CREATOR.createFromParcel must read them back in exactly that
 * order.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SpecialSvgInfo(val text_placeholder : List<SvgUpdateTextModel>?,
                          val img_placeholder : List<SvgUpdateModel>?,
                          val url : String,
                          val width : Int, val height : Float) : Serializable, Parcelable {
    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        if(null != text_placeholder) {
            parcel.writeInt(1)
            parcel.writeInt(text_placeholder.size)
            text_placeholder.forEach {
                // Each item writes its fields inline, so the matching createFromParcel on the read
                // side must consume exactly those bytes.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if(null != img_placeholder){
            parcel.writeInt(1)
            parcel.writeInt(img_placeholder.size)
            img_placeholder.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<SpecialSvgInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialSvgInfo {
            // A zero flag leaves the list null, so null comes back as null while an empty list
            // (flag 1, count 0) comes back empty.
            val i = parcel.readInt()
            var text_placeholder : ArrayList<SvgUpdateTextModel>? = null
            var img_placeholder : ArrayList<SvgUpdateModel>? = null
            if(0 != i) {
                val count = parcel.readInt()
                text_placeholder = ArrayList(count)
                // 1..count runs count times, so count 3 reads three items and count 0 reads none.
                for(it in 1..count) {
                    text_placeholder.add(SvgUpdateTextModel.createFromParcel(parcel))
                }
            }
            if(0 != parcel.readInt()) {
                val count = parcel.readInt()
                img_placeholder = ArrayList(count)
                for(it in 1..count) {
                    img_placeholder.add(SvgUpdateModel.createFromParcel(parcel))
                }
            }
            val url = parcel.readString()
            val width = parcel.readInt()
            val height = parcel.readFloat()
            // If the parcel held a null url, the !! throws.
            return SpecialSvgInfo(text_placeholder, img_placeholder, url!!, width, height)
        }

        override fun newArray(size: Int): Array<SpecialSvgInfo?> {
            return arrayOfNulls(size)
        }
    }
}
