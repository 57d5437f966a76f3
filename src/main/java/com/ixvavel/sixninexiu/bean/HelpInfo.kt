package com.ixvavel.sixninexiu.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class HelpInfo(
        val top1: String?): Parcelable, Serializable
