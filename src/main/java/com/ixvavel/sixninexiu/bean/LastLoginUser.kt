/*
 * Holds a token, head image, nickname and account name, any of which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class LastLoginUser(
    val token: String?,
    val headImage: String?,
    val nickName: String?,
    val accountName: String?
)
