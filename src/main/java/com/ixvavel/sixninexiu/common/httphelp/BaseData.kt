package com.ixvavel.sixninexiu.common.httphelp

/** Answer envelope whose "data" member is one object of type T. */
class BaseData<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
)
