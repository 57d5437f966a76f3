package com.ixvavel.sixninexiu.bean

/**
 * 查看是否买了高级通行证返回
 */
data class PassCheckBuy(
    val desc: String,
    val giftInfo: PassCheckGiftInfo
)
