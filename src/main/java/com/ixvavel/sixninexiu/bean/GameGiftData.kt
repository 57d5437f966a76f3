/*
 * Carries one game gift record. It is Serializable; total and img are non-null, and the other
 * fields may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class GameGiftData(
        val gid: String?,
        val gname: String?,
        val price: String?,
        val num:String?,
        val total:String,
        val img:String
) : Serializable
