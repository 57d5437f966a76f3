/*
 * Carries a status code and message around a nullable list of send items.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialSendData(
    val code: Int,
    val data: List<GiftPictorialSendItem>?,
    val message: String
)
