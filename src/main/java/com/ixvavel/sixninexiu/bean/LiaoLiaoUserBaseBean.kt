/*
 * Wraps a LiaoLiaoBean list with a non-null code and optional message.
 */
package com.ixvavel.sixninexiu.bean

data class LiaoLiaoUserBaseBean(
    val code : Int,
    val message : String?,
    val data : List<LiaoLiaoBean>?
)
