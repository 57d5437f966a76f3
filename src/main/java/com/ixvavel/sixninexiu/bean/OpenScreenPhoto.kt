/*
 * Parcelable open-screen payload holding hasWait, optional tips and an optional Recommend list.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OpenScreenPhoto(
    val hasWait: Int,
    val tips: String?,
    val recommendList: List<Recommend>?
) : Parcelable
