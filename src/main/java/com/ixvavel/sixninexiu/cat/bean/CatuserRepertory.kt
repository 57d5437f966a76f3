/*
 * Holds one repertory entry: its counts, type and a set of cover image URLs in several states.
 * Only is_conver and selected are var, so only they can change after construction.
 */
package com.ixvavel.sixninexiu.cat.bean

/**
 * Since selected is a constructor property of a data class, changing it also changes equals and
 * hashCode.
 */
data class CatuserRepertory(val miao_id: Int, val miao_name:String?=null, val is_send: Int, val cover_url: String?, val gray_cover_url: String?,
                            val small_cover_url: String?, val select_cover_url: String?, val small_gray_cover_url: String?,
                            val small_unable_cover_url: String?, val small_abled_cover_url: String?, val svg_url: String?,
                            val count: Int, val type: String?, var is_conver: Int, var selected: Boolean)
