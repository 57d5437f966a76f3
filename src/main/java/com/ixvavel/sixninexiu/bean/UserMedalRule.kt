/*
 * Jump rule for a medal: a status flag defaulting to 0 and an optional link defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class UserMedalRule(
    val showStatus: Int = 0, // 跳转状态
    val link: String? = null // 跳转连接
)
