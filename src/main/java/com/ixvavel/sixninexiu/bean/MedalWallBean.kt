/*
 * Holds a count and an icon list that may be null; neither value is derived from the other.
 */
package com.ixvavel.sixninexiu.bean

data class MedalWallBean(
    val count: Int,
    val list: List<MedalWallIconBean>?
)
