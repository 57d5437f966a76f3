/*
 * Wraps a gift exhibition result with a code; message and data may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class BaseGiftExhibitionBean(
    val code: Int,
    val message: String?,
    val data: GiftExhibitionBean?
):Serializable
