package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 活动中心活动数据
 */

class ActCenterData(
    val act_type: Int, // 	活动类型
    val act_type_name: String, // 	活动类型名称
    val act_url: String, // 	活动链接
    val act_type_sel_img: String?, //	选中状态图片链接
    val act_type_unsel_img: String?, // 	未选中状态图片链接
    val sub_act_list: List<SubActivityInfo>?, // 子活动列表
    val is_share: Int, // 是否支持分享
    val is_selected: Int // 选中的默认选中
) : Serializable
