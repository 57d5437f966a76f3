/*
 * Pairs a code and an optional message with a nullable LiaoLiaoLastPageBean payload.
 */
package com.ixvavel.sixninexiu.bean

data class LiaoLiaoBaseBean(
    val code: Int,
    val message: String?,
    val data: LiaoLiaoLastPageBean?
)
