/*
 * Holds an optional CatRedRainResponse as data, which stays null unless given, and extends no base
 * class.
 */
package com.ixvavel.sixninexiu.bean

data class NYCatRoomInfoBase(
    val data: CatRedRainResponse? = null
)
