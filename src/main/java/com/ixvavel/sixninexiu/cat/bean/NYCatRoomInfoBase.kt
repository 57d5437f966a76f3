/*
 * Wraps an optional CatRedRainResponse under data, which stays null unless one is given.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatRoomInfoBase(val data: CatRedRainResponse? = null )
