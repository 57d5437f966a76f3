/*
 * Parcelable response envelope with an Int code, a message and a nullable OpenScreenPhoto payload.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OpenScreenPhotoData(
    val code: Int,
    val data: OpenScreenPhoto?,
    val message: String
) : Parcelable
