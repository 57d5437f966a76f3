/*
 * Immutable, Serializable description of one tab's label, text colors, icon URLs and bold flag.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SkinTabBean(val name: String, val normalTextColor:String, val selectedTextColor:String, val normalIconUrl:String , val selectedIconUrl:String, val bold:Int) : Serializable
