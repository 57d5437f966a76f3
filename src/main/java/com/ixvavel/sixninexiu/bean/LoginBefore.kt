package com.ixvavel.sixninexiu.bean

/**
 * 登录之前的访问接口
 */
data class LoginBefore(
    val status: Int,
    val message: String,
    val data: LoginBeforeBean
)
