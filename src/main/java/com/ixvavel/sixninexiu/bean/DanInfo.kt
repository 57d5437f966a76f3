/*
 * A Serializable holder for two optional strings and a non-null integer show_type.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class DanInfo(
    val danpk_img: String?,
    val danpk_url: String?,
    val show_type: Int
) : Serializable
