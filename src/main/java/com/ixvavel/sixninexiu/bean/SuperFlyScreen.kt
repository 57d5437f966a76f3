package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @param event_type 退出状态
 */

data class SuperFlyScreen(
        val rid: Int,
        val anchor_uid: String?,
        val user_id: String?,
        val svg_data: String?,
        val text_placeholder: List<SvgUpdateTextModel>?,
        val img_placeholder: List<SvgUpdateModel>?,
        val event_type:Int,
        val enterFrom: String? = null,
        val closeImg: String? = null
):Serializable
