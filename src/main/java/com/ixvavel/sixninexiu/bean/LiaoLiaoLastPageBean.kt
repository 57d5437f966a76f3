/*
 * Holds LiaoLiaoBean items with a last-page number and show-tab flag.
 */
package com.ixvavel.sixninexiu.bean

data class LiaoLiaoLastPageBean(
    val last_page : Int?,
    val is_show_tab : Int?,
    val data : List<LiaoLiaoBean>?
)
