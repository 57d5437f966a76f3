package com.ixvavel.sixninexiu.bean

import java.io.Serializable

//  "type":                   类型
//  "act_name":               活动名称
//  "act_img":                活动图片
//  "link":                   活动(游戏)连接
//  "start_time":             限时开始时间
//  "end_time":               限时结束时间
//  "tab_bg_color":           动态色值banner 背景色
//  "tab_font_color":         动态色值banner 字体颜色
//  "is_selected":            是否为默认选中
class SubActivityInfo(
    val type: String,
    val act_name: String,
    val act_img: String,
    val link: String,
    val start_time: String,
    val end_time: String,
    val tab_bg_color: String,
    val tab_font_color: String,
    val show_type: String,
    val is_share: Int,
    val is_selected:Int
): Serializable
