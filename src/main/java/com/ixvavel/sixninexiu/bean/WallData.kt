/*
 * Immutable record pairing a uid with a start_time and end_time, all Long.
 */
package com.ixvavel.sixninexiu.bean

data class WallData(val uid: Long, val start_time: Long, val end_time: Long)
