/*
 * Holds one user's avatar and nickname, either of which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class LoveRevelationFlowersCarUser(
    val userHead: String?, //用户头像
    val userName: String?//用户昵称
)
