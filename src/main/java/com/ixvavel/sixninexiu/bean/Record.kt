/*
 * One record: a nullable time string and a nullable gift name.
 */
package com.ixvavel.sixninexiu.bean

data class Record(
    val add_time: String?,
    val gift_name: String?
)
