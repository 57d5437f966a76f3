package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Serializable so it can ride in a Bundle; url may be null.
 */
class OpenWebInfo(
    //是否开启功能
    val is_open: Int,
    //展示方式
    val show_type: Int,
    //url 链接
    val url: String?
): Serializable
