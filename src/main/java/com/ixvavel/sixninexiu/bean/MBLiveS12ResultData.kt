/*
 * Four nullable string fields, each defaulting to null, so construction needs no arguments.
 */
package com.ixvavel.sixninexiu.bean

data class MBLiveS12ResultData(
    val uid: String? = null,
    val nickname: String? = null,
    val headimage: String? = null,
    val cardname: String? = null
)
