/*
 * Immutable record holding nullable gif and webp strings alongside the integers h and w.
 */
package com.ixvavel.sixninexiu.bean

data class Origin(val gif: String?, val h: Int, val w: Int, val webp: String?)
