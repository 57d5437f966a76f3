package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 签到状态
 */
data class Calendar(
    val day: Int,
    val goldBean: Int,
    val is_sign: Int,
    val title: String
) : Serializable
