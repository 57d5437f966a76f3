/*
 * Wraps a GiftExpireInfo result with a code and a non-null message; data may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class BaseGiftExpireInfo(
    val code: Int,
    val message: String,
    val data: GiftExpireInfo?
): Serializable
