/*
 * Describes one game mode: its mode number, rule text and three lists of integer counts.
 */
package com.ixvavel.sixninexiu.bean

data class GameMode(
    val count: List<Int>,
    val mode: Int,
    val rule: String,
    val team_count: List<Int>,
    val team_member_count: List<Int>
)
