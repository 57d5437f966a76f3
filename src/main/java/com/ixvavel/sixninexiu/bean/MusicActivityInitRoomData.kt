/*
 * Holds room activity counters, mostly nullable; hostUid and addition are required. Generated
 * equals compares hostUid arrays by reference.
 */
package com.ixvavel.sixninexiu.bean

data class MusicActivityInitRoomData(
    val total: Int?,
    val points: Int?,
    val skillNum: Int?,
    val raceNum: Int?,
    val hostUid: IntArray,
    val raceTop: Int?,
    val skillTop: Int?,
    val addition: Int
)
