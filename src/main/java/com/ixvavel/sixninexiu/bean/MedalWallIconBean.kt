/*
 * Holds one icon string for a medal wall entry.
 */
package com.ixvavel.sixninexiu.bean

data class MedalWallIconBean(
    val icon: String
)
