/*
 * Serializable style for a danmu line: background images, SVGA keys, animation timings and
 * optional DanmuContent lists.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * headList and contentList default to null, so callers may omit them.
 */
data class HeadLineCommonStyle(
    val bgLeftMargin: Float,
    val bgHead: String?,//弹幕头像行背景
    val bgMiddle: String?,//弹幕内容行背景Mid
    val bgEnd: String?,//弹幕end背景
    val svga_key: String?,
    val app_svga: String?,
    val in_anim_time: Float?,//入场动画时间
    val out_anim_time: Float?,//退场动画时间
    val stay_time: Float?,//静止后停留时间
    val headList: List<DanmuContent>? = null,
    val contentList: List<DanmuContent>? = null
) : Serializable {

}
