/*
 * Every field is nullable and defaults to zero, except time, which defaults to -1.
 */
package com.ixvavel.sixninexiu.bean

data class SprintCardData(
    val type: Int? = 0,
    val rid: Int? = 0,
    val gid: Int? = 0,
    val multiple: Float? = 0f,
    val time: Int? = -1
) {

}
