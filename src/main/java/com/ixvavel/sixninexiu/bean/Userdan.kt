/*
 * Immutable value class grouping a user's dan-related integers and a name; it has no logic.
 */
package com.ixvavel.sixninexiu.bean

data class Userdan(
    val dan: Int,
    val grade: Int,
    val level: Int,
    val max: Int,
    val min: Int,
    val name: String,
    val needPoints: Int,
    val next_dan: Int,
    val points: Int,
    val season: Int,
    val star: Int
)
