package com.ixvavel.sixninexiu.bean

/**
 * 预约提醒bean
 */

data class BaseLiveRemindMainBean(
    val code: Int,
    val msg: String,
    val data: LiveRemindMainBean
)
