package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @description 用户段位信息
 */
data class UserDanBean(
        val dan: Int,
        val grade: Int,
        val name: String?,
        val star: Int
) : Serializable
