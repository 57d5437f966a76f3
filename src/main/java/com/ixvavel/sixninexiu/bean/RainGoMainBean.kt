/*
 * Holds two nullable strings, rid and url, either of which may be absent.
 */
package com.ixvavel.sixninexiu.bean

data class RainGoMainBean(
    val rid: String?,
    val url: String?
)
