/*
 * Holds one banner's link, image and name texts; show_type defaults to 1.
 */
package com.ixvavel.sixninexiu.bean

data class Banner(
    val act_url: String?,
    val banner: String?,
    val name: String?,
    val alert_banner: String?,
    val show_type: Int = 1
)
