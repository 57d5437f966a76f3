/*
 * Holds a result record in which only nid may be null and all other fields are required.
 */
package com.ixvavel.sixninexiu.bean

data class Windata(
    val nid: String?,
    val order_id: String,
    val seashell: String,
    val win_seashell: String,
    val status: Int,
    val uid: Long,
    val gift_name: String
)
