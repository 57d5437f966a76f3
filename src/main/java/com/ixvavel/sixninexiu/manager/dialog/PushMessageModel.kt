package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

/***
 * 弹窗数据广告
 */
data class PushMessageModel(
    val contents: MutableList<String> = ArrayList(),
    val html_contents: MutableList<String> = ArrayList(),
    val title: String,
    val url: String,
    val openurl: String,
    val room_url: String,
    val customType: Int,
    val show_type: Int,
    val open_type:Int,
    val is_fast_open:Int,
    val badge_url: String,
    val icon_url: String,
    val bottom_url:String,
    val quict_url: String,
    val top_url: String,
    val scroll_url: String,
    val ad_show_mode:String? = "",
    val ext_data: Any?,

) :Serializable {
}
