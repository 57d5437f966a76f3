package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * banner横幅数据
 */
data class GiftBannerInfo(
        val type: Int? = 0,                       //横幅类型
        val showType: Int? = 0,
        val bannerUrl: String? = "",              //banner图片地址
        val jumpUrl: String? = "",                //跳转链接
        val desc: String? = "",
        val title: String? = "",
        val jump_web_type: Int? = 0,              //内部跳转web类型
        val web_width: Int = 363,
        val web_height: Int = 40
) : Serializable
