/*
 * Serializable holder of a link, colors, images, title, description and show type.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Only the last four fields have defaults (sizes 14f and 10f, both colors #FFFFFF); the other
 * eight must be passed.
 */
data class DanLevelBean(val dan_act_url: String, val backgroud_start_color: String, val backgroud_end_color: String, val background_img: String, val dan_title: String, val dan_desc: String, val dan_img: String, val show_type: Int,
                        val title_size: Float = 14f, val desc_size: Float = 10f, val title_color: String = "#FFFFFF", val desc_color: String = "#FFFFFF") : Serializable
