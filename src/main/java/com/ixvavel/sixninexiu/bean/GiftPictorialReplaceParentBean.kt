/*
 * Wraps a nullable replacement result with a status code and message.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialReplaceParentBean(
    val code: Int,
    val data: GiftPictorialReplaceBean?,
    val message: String
)
