/*
 * Immutable record of optional text and image strings plus a required Long time.
 */
package com.ixvavel.sixninexiu.bean

data class PartyDynamicInfo(
    val content: String?,
    val headimage: String?,
    val icon: String?,
    val linkUrl: String?,
    val nickname: String?,
    val onePart: String?,
    val twoPart: String?,
    val time: Long
)
