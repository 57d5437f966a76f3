/*
 * Response wrapper pairing a numeric code and message with a nullable list of TeenagersBean items.
 */
package com.ixvavel.sixninexiu.bean

data class TeenagersListBean(
    val code: Int,
    val data: List<TeenagersBean>?,
    val message: String?
)
