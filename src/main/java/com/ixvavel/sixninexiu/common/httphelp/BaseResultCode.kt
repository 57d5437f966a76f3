package com.ixvavel.sixninexiu.common.httphelp

/** Answer envelope of calls whose body carries only the result code and message. */
class BaseResultCode(
    val code: Int = 0,
    val message: String? = null
)
