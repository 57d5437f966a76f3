/*
 * Pairs a Long stmp value with a non-null list of integer hours.
 */
package com.ixvavel.sixninexiu.bean

data class PutAnchorRecommend(
    val stmp: Long,
    val hours: List<Int>
)
