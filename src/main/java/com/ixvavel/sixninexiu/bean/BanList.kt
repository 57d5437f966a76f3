/*
 * Response envelope whose code, DataX payload and message are all required and non-null.
 */
package com.ixvavel.sixninexiu.bean

data class BanList(
    val code: Int,
    val data: DataX,
    val message: String
)
