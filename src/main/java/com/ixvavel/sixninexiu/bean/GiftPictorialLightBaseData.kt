package com.ixvavel.sixninexiu.bean

/**
 * description ：点亮礼物 返回实体
 */
data class GiftPictorialLightBaseData(
    val code: Int,
    val data: LightGiftInfo?,
    val message: String,
)
