/*
 * Holds immutable, serializable configuration: a Long time, integer status values, string dates.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RegimentConfig (val time: Long, val activity_status: Int, val activity_uv: Int, val start_date: String, val end_date: String): Serializable
