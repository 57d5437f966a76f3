/*
 * Pairs a photo URL with a size description, and @Parcelize generates its Parcelable code so it
 * can travel in a Bundle.
 */
package com.ixvavel.sixninexiu.bean

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class Photo(val photo_url: String, val sizeDesc: String) : Parcelable
