/*
 * Holds one login account's name and avatar string; both fields are mutable.
 */
package com.ixvavel.sixninexiu.bean

data class LoginAccountData(
    // 账号
    var accountName: String,
    // 头像
    var headImage: String
)
