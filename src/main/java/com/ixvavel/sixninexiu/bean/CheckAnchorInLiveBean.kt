/*
 * Carries a response code, an integer data value and a message; all three fields are read-only.
 */
package com.ixvavel.sixninexiu.bean

data class CheckAnchorInLiveBean (
    val code:Int,
    val data:Int,
    val message:String
)
