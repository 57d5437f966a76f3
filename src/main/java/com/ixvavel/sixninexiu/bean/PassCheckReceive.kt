package com.ixvavel.sixninexiu.bean

/**
 * 查看是否可以领取高级通行证
 */
data class PassCheckReceive(
    val status: Int,
    val is_new: Int
)
