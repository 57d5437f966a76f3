package com.ixvavel.sixninexiu.bean

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

import java.io.Serializable

@Parcelize
data class SvgUpdateModel(val key:String ,val  value:String? ,val type:Int): Serializable,Parcelable {


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0;
    }

}
