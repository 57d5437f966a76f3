/*
 * Parcelable description of an effect animation: its type, close time, optional jump target, and
 * download or video sources.
 */
package com.ixvavel.sixninexiu.bean

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class PlayAnimBean (
    val type: Int, //特效类型
    val close_time: Int, //特效关闭时间
    val to_click: String?, //是否跳转
    val jump_url: String?, //跳转的url
    val url: String?, //下载链接
    val name: String?,
    val video_url: String?,
    val video_name: String?,
    val autoJump: Int,
    val setLastFrame: Int,
    val specialSvgInfo: SpecialSvgInfo?
):Parcelable
