/*
 * Carries an apply status, its photos and a reason text, passable between Android components
 * through Parcelize.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Recommend(
    /**
     * 招聘状态 0 待审核 1招聘中 2驳回
     */
    val apply_status: String?,
    val photos: List<Photo>?,
    val reason_desc: String?

) : Parcelable
