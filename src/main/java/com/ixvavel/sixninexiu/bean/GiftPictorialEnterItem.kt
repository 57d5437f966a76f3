package com.ixvavel.sixninexiu.bean

/**
 * 礼物图鉴入口状态
 */
data class GiftPictorialEnterItem(
    val cover_img: String,
    val id: String,
    val level: String,
    val name: String
)
