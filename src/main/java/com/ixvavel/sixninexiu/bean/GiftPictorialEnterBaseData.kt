/*
 * Wraps an entry response in a status code, a message and a payload that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialEnterBaseData(
    val code: Int,
    val data: GiftPictorialEnterData?,
    val message: String
)
