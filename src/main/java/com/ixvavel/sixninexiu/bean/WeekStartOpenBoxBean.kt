/*
 * Holds win, gid and gidNum as integers, with pic and gidName that default to an empty string.
 */
package com.ixvavel.sixninexiu.bean

data class WeekStartOpenBoxBean(val win: Int, val gid: Int, val pic: String? = "", val gidName: String? = "", val gidNum: Int)
