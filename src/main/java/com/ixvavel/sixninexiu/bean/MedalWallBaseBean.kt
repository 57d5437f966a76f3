/*
 * Holds a status code, a message and a MedalWallBean that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class MedalWallBaseBean(
    val code: Int,
    val message: String,
    val data: MedalWallBean?
)
