/*
 * Wraps a code and a non-null message with a HashMap from Int to Long, which may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable
import java.util.HashMap

data class BaseGiftExpireTime(
    val code: Int,
    val message: String,
    val data: HashMap<Int, Long>?
): Serializable
