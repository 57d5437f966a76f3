/*
 * Holds two image and nickname pairs, where userNcikName is the only non-null field.
 */
package com.ixvavel.sixninexiu.bean

data class MidAutumnReunion(
        val anchorImg: String?,
        val anchorNcikName: String?,
        val userImg: String?,
        val userNcikName: String)
