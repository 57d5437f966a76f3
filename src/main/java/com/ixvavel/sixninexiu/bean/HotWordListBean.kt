/*
 * Response wrapper holding a code, a message and a nullable HotWord list.
 */
package com.ixvavel.sixninexiu.bean

data class HotWordListBean (
    val code: Int,
    val data: List<HotWord>?,
    val message: String
)
