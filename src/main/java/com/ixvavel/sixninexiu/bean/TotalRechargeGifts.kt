/*
 * Holds eight nullable string fields, so every value, num included, is text that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class TotalRechargeGifts (
    val day:String?,
    val gid:String?,
    val name:String?,
    val ucname:String?,
    val num:String?,
    val type:String?,
    val unit:String?,
    val url:String?
)
