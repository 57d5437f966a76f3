/*
 * Carries one activity message; only msgid, uid and addition are required, the rest nullable.
 */
package com.ixvavel.sixninexiu.bean

data class MusicOfYearData(
    val msgid: Int,
    val type: Int?,
    val points: Int?,
    val skillNum: Int?,
    val raceNum: Int?,
    val content: String?,
    val raceTop: Int?,
    val uid: Int,
    val addition: Int
)
