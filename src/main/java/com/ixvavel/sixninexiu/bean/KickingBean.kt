/*
 * Holds a response code, an optional message and a nullable list of KickingDataBean entries.
 */
package com.ixvavel.sixninexiu.bean

data class KickingBean(
    val code: Int,
    val data: List<KickingDataBean>?,
    val message: String?
)
