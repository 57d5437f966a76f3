/*
 * One prize: gift id, a nullable gift name and a nullable multiple.
 */
package com.ixvavel.sixninexiu.bean

data class Prizeconf(
    val gift_gid: Int,
    val gift_name: String?,
    val multiple: Int?
)
