/*
 * Response wrapper pairing a status code and message with medal rule data that stays null unless
 * supplied.
 */
package com.ixvavel.sixninexiu.bean

data class UserMedalRuleBean(
    val code: Int, // 状态码
    val message: String?, // 提示
    val data: UserMedalRule? = null // 标签数据
)
