package com.ixvavel.sixninexiu.bean

/**
 *
 * @Description:  跑道弹幕
 */

data class BarrageBean(
    val uid: String,
    val headimage: String,
    val barrage: String
)
