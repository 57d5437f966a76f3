package com.ixvavel.sixninexiu.common.httphelp

/** Answer that reports its result as "status" and "msg". */
class StatusMessage(
    val status: Int = 0,
    val msg: String? = null
)
