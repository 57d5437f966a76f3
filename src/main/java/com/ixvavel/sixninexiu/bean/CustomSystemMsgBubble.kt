/*
 * A Serializable data holder for a system message bubble, carrying its text, its size and colour,
 * and optional link, image and badge strings.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Every property is nullable except content_size, which is a Float, and is_jump is kept as a
 * string.
 */
data class CustomSystemMsgBubble(
    val content: String?,
    val content_size: Float,
    val content_color: String?,
    val chat_path: List<String>?,
    val is_jump: String?,
    val h5_url: String?,
    val icon_img: String?,
    val rid: String?,
    val uid: String?,
    val chatText: String?,
    val textHtml: String?,
    val tip_msg: String?,
    val activityType: String?,
    val badge_id: String?,
    val badge_url: String?
): Serializable
