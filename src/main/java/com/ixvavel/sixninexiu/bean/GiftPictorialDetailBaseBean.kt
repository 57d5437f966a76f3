/*
 * Wraps a detail response in a status code, a message and a payload that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialDetailBaseBean(
    val code: Int,
    val data: GiftPictorialDetailBean?,
    val message: String
)
