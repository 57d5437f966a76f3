package com.ixvavel.sixninexiu.bean

/**
 * svg动画实体类
 */
data class Cartoon(
    val cartoon_type: Int,
    val cartoon_url: String,
    val img_placeholder: List<SvgUpdateModel>?
)
