/*
 * Pairs a user id with a login-level string, and maps that string to a UserType.
 */
package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

data class UserActivityInfo(
    val userId: String,
    var user_login_level:String?
) : Serializable {
    fun getUserType(): UserType {
        // Any other value, including null, yields HIGH_FREQUENCY_USER.
        return when (user_login_level) {
            "new_users" -> UserType.NEW_USER  // 新用户
            "sleep_user" -> UserType.SLEEP_USER  // 休眠用户
            "mid_act_user" -> UserType.MEDIUM_FREQUENCY_USER  // 中频用户
            else -> UserType.HIGH_FREQUENCY_USER  // 高频用户
        }
    }
}
