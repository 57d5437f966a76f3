/*
 * Code (default 0) and message wrapping one nullable GiftInfo1Bean payload.
 */
package com.ixvavel.sixninexiu.bean

data class GiftInfoBaseBean(
    val code: Int? =0,

    val message: String?,

    val data: GiftInfo1Bean?
)
