/*
 * Holds a status code, a message and a list of medal icons that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class MedalWallAnchorBaseBean(
    val code: Int,
    val message: String,
    val data: List<MedalWallIconBean>?
)
