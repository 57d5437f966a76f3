/*
 * Plain class rather than data class, so instances compare by identity; only isReach is
 * non-nullable.
 */
package com.ixvavel.sixninexiu.bean

class PartyTaskConfig (
        val level: Int?,
        val score: Long?,
        val isReach: Int,
        val content: String?,
        val rate: Float?
)
