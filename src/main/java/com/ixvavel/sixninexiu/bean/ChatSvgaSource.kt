/*
 * Holds a chat SVGA animation's URL, height ratio, type, click targets and placeholder lists, all
 * mutable and Serializable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ChatSvgaSource(
    var url: String,
    var ratioHeight: Float,
    var type: Int,
    var to_click: String?,
    var clickUrl: String?,
    var text_placeholder: List<SvgUpdateTextModel>?,
    var img_placeholder: List<SvgUpdateModel>?
) : Serializable
