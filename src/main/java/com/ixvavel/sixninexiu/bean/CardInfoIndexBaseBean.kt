/*
 * Envelope whose code defaults to 0, with nullable message and CardInfoIndexBean data.
 */
package com.ixvavel.sixninexiu.bean

data class CardInfoIndexBaseBean(
    val code: Int? = 0,
val message: String?,
val data: CardInfoIndexBean?
)
